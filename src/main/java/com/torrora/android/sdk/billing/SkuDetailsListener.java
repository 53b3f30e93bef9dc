/*
 * Receives the sku details that SkuQueryTask requested. It caches each entry in
 * GooglePlayBilling's map for PurchaseFlowTask to use, then reports success or failure to the
 * game.
 */
package com.torrora.android.sdk.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final SkuQueryTask task;

    public SkuDetailsListener(SkuQueryTask queryTask) {
        this.task = queryTask;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        QGLog.d("Overseas.GPHelper", "result code:" + billingResult.getResponseCode());

        // An OK result with a null or empty list also counts as a failure. Because OK is code 0,
        // it is reported as "querry failed 0" plus the debug text.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();
                //存储商品id
                GooglePlayBilling.getSkuDetailsMap().put(skuDetails.getSku(), skuDetails);
                // This fires once per returned item, so a query for one sku reports once.
                GooglePlayBilling.getPurchaseCallback().onSkuLoaded();
                QGLog.d("Overseas.GPHelper", "sku" + sku);
            }
        } else {
            QGLog.e("Overseas.GPHelper", "querry failed");
            GooglePlayBilling.getPurchaseCallback().onSkuQueryFailed("querry failed " + billingResult.getResponseCode() + billingResult.getDebugMessage());
        }
    }
}
