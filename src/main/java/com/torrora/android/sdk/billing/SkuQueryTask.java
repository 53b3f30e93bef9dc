/*
 * Prepares the purchase of one sku. If the user already owns an in-app purchase, it hands that
 * purchase to the game instead. Otherwise it asks Play for the sku's details, which arrive in
 * SkuDetailsListener.
 */
package com.torrora.android.sdk.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.ArrayList;
import java.util.List;

public class SkuQueryTask implements Runnable {

    public final String sku;
    public final GooglePlayBilling helper;

    public SkuQueryTask(GooglePlayBilling googlePlayBilling, String skuCode) {
        helper = googlePlayBilling;
        sku = skuCode;
    }

    @Override
    public void run() {

        // The owned-purchase check runs before the details query. When a purchase is found, run
        // returns without loading the sku, so PurchaseFlowTask has no details for it until the
        // game deals with that purchase.
        Purchase.PurchasesResult purchasesResult = GooglePlayBilling.getBillingClient().queryPurchases(BillingClient.SkuType.INAPP);//获取用户购买情况
        if (purchasesResult.getPurchasesList() != null && !purchasesResult.getPurchasesList().isEmpty()) {
            Log.e("Overseas.GPHelper", "PurchasesList is not null");
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                // Null entries are skipped; only the first non-null purchase is reported.
                if (purchase != null) {
                    GooglePlayBilling.getPurchaseCallback().onPurchaseFound(purchase);
                    QGLog.d("Overseas.GPHelper", "历史：OriginalJson：" + purchase.getOriginalJson() + "&&sku:" + purchase.getSku());
                    return;
                }

            }

        }
        // The query asks for exactly one in-app sku, the one given to the constructor.
        List<String> skuList = new ArrayList<String>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        GooglePlayBilling.getBillingClient().querySkuDetailsAsync(params.build(),
                new SkuDetailsListener(this));
    }

}
