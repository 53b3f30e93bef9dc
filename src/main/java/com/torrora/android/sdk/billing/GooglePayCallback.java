/*
 * Drives one Google Play payment through BillingCallback events. Billing ready starts
 * GoogleOrderTask, a loaded SKU starts the purchase flow with the SDK order number, a completed
 * purchase starts GoogleVerifyTask, and a successful consume reports payment success. Failures at
 * any of these stages end in payFailed, and a cancel reports onPayCancel. The final fields are
 * shared with both worker tasks, and GoogleOrderTask fills in orderInfo's SDK order number before
 * the later callbacks read it.
 */
package com.torrora.android.sdk.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.utils.log.QGLog;

/**
 * One Google Play payment: on ready an SDK order, then the SKU, the purchase flow, the server check and the
 * consume; each outcome goes to the game's payment callback.
 */
public class GooglePayCallback implements BillingCallback {
    public final Activity activity;
    public final QGOrderInfo orderInfo;
    public final QGRoleInfo roleInfo;
    public final QuickGameManager.QGPaymentCallback paymentCallback;

    public GooglePayCallback(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo,
                             QuickGameManager.QGPaymentCallback paymentCallback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        this.paymentCallback = paymentCallback;
    }

    /**
     * Reports whatever order number orderInfo holds at that moment. A failure before
     * GoogleOrderTask stores one therefore carries the order's earlier value.
     */
    public void payFailed(String msg) {
        QGLog.e("Overseas.GPHelper", "pay failed:" + msg);
        paymentCallback.onPayFailed(orderInfo.getQkOrderNo(), orderInfo.getProductOrderId(), msg);
    }

    @Override
    public void onBillingReady() {
        // The order request blocks on network IO, so it runs on a new thread, and the payment
        // continues from that task.
        new Thread(new GoogleOrderTask(this)).start();
    }

    @Override
    public void onPurchaseFound(Purchase purchase) {
        // 有未消耗的订单：定时补单，本次支付失败
        GooglePlayBilling.withActivity(activity).resumeQuery();
        // The failure message carries the purchase's SKU.
        payFailed("unconsumed purchase " + purchase.getSku());
    }

    @Override
    public void onBillingError(String msg) {
        payFailed(msg);
    }

    @Override
    public void onPurchaseCanceled() {
        paymentCallback.onPayCancel(orderInfo.getQkOrderNo(), orderInfo.getProductOrderId(), "");
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, String orderNum) {
        // Verification posts to the server, so it runs on a new thread. A pass there leads to
        // consumeCurrentPurchase and then onConsumed.
        new Thread(new GoogleVerifyTask(this, purchase, orderNum)).start();
    }

    @Override
    public void onSkuQueryFailed(String msg) {
        payFailed(msg);
    }

    @Override
    public void onHistoryConsumed() {
        // Once older purchases are cleared, the repeating check started by resumeQuery is stopped.
        GooglePlayBilling.withActivity(activity).cancelTimer();
    }

    @Override
    public void onConsumeFailed(String message) {
        payFailed(message);
    }

    @Override
    public void onSkuLoaded() {
        // Uses the SDK order number stored by GoogleOrderTask from the uorder reply.
        GooglePlayBilling.startPayment(activity, orderInfo.getGoodsId(), orderInfo.getQkOrderNo());
    }

    @Override
    public void onHistoryConsumeFailed(String msg) {
        // Only logged, so a failure to clear an older purchase does not end the current payment.
        QGLog.e("Overseas.GPHelper", "history consume failed:" + msg);
    }

    @Override
    public void onOrderVerifyFailed(String msg) {
        payFailed(msg);
    }

    @Override
    public void onConsumed() {
        // Success is reported only after the consume succeeds, not when the purchase completes.
        paymentCallback.onPaySuccess(orderInfo.getQkOrderNo(), orderInfo.getProductOrderId(), "");
    }
}
