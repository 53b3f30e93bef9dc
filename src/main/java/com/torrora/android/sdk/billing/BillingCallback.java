package com.torrora.android.sdk.billing;

import com.android.billingclient.api.Purchase;

/**
 * Events reported by the billing flow to the game layer.
 */
public interface BillingCallback {
    /**
     * 计费初始化成功回调
     */
    void onBillingReady();

    /**
     * 查询到未消耗的支付订单 回调
     */
    void onPurchaseFound(Purchase purchase);

    /**
     * 计费初始化失败
     */
    void onBillingError(String msg);

    /**
     * Fired when the user cancels the purchase flow.
     */
    void onPurchaseCanceled();

    /**
     * Carries a new purchase with its SDK order number.
     */
    void onPurchaseCompleted(Purchase purchase, String orderNum);

    /**
     * 查询商品id失败
     */
    void onSkuQueryFailed(String msg);

    /**
     * 历史订单消耗结束
     */
    void onHistoryConsumed();

    /**
     * 当前订单消耗失败
     */
    void onConsumeFailed(String message);

    /**
     * 商品id查询成功
     */
    void onSkuLoaded();

    /**
     * 历史订单消耗失败
     */
    void onHistoryConsumeFailed(String msg);

    /**
     * Server check of a purchase failed.
     */
    void onOrderVerifyFailed(String msg);

    /**
     * 当前订单消耗成功
     */
    void onConsumed();
}
