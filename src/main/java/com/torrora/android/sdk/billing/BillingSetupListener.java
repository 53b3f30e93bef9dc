/*
 * Recovers purchases that were paid for but not yet consumed, once the Play billing client has
 * connected. A successful setup needs the payment service. If that service is still missing, the
 * listener parks itself in GooglePlayBilling.waitingSetup, and GPServiceConnection replays it
 * later. Otherwise it queries owned in-app purchases and sends the ones that match the cached
 * order for verification. It reads that order from the quickOrder preferences: quickNum and sku.
 * VerifyHandler then consumes the pending purchase if verification succeeds.
 */
package com.torrora.android.sdk.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.utils.log.QGLog;

public class BillingSetupListener implements BillingClientStateListener {
    public final Activity activity;
    public final GooglePlayBilling helper;
    /**
     * Holds the setup result so that a parked setup can be replayed later with the same result.
     */
    public BillingResult setupResult;

    public BillingSetupListener(GooglePlayBilling googlePlayBilling,
                                Activity activity) {
        helper = googlePlayBilling;
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection is only logged here; no callback is told and nothing is retried.
        QGLog.e("Overseas.GPHelper", "onBillingServiceDisconnected");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.
            Log.d("Overseas.GPHelper", "The BillingClient is ready");
            if (GooglePlayBilling.getPaymentService() == null) {
                // The payment service is not connected yet; GPServiceConnection finishes this setup once it is.
                setupResult = billingResult;
                GooglePlayBilling.waitingSetup = this;
                return;
            }
            // This query is synchronous and only runs once the payment service exists, because
            // each matching purchase is sent to that service.
            Purchase.PurchasesResult purchasesResult = GooglePlayBilling.getBillingClient().queryPurchases(BillingClient.SkuType.INAPP);//获取用户购买情况
            if (purchasesResult.getPurchasesList() != null) {
                // The flag is cleared as soon as the list is non-null, even when the list is
                // empty.
                GooglePlayBilling.billingEnabled = false;
                GooglePlayBilling.setPreferences(activity.getSharedPreferences("quickOrder", Context.MODE_PRIVATE));
                String quickNum = GooglePlayBilling.getPreferences().getString("quickNum", "");//sdk交易号
                String sku = GooglePlayBilling.getPreferences().getString("sku", "");//商品id

                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                    QGLog.e("Overseas.GPHelper", "history purchases:" + purchase);
                    QGLog.d("Overseas.GPHelper", "缓存sdk订单：" + quickNum + "&&商品：" + sku);
                    //补单
                    GooglePlayBilling.setPendingPurchase(purchase);
                    Log.d("Overseas.GPHelper", purchase.getOriginalJson() + "&&&&" + quickNum);
                    // Verification needs a non-empty cached quickNum and the same sku. For
                    // example, a cached sku gem_100 with a gem_100 purchase is verified, while a
                    // purchase of any other sku is only stored as pending.
                    if (quickNum != null && !quickNum.equals("") && sku.equals(purchase.getSku())) {
                        GooglePlayBilling.getPaymentService().verifyPurchase(purchase.getOriginalJson(), GooglePlayBilling.SIGNATURE_TAG, quickNum);
                    }

                }

            }
        } else {
            // A failed setup is only logged, with the code and debug text; the game receives no
            // callback.
            Log.e("Overseas.GPHelper", "The BillingClient failed" + billingResult.getResponseCode() + billingResult.getDebugMessage());
        }
    }
}
