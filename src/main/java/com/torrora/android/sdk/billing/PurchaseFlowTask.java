/*
 * Opens the Play purchase screen for one sku on the given activity and tags the purchase with the
 * user's uid as its account id.
 */
package com.torrora.android.sdk.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.torrora.android.sdk.bean.QGUserData;

public final class PurchaseFlowTask implements Runnable {
    public final String sku;
    public final QGUserData userData;
    public final Activity activity;

    public PurchaseFlowTask(String sku, QGUserData userData, Activity activity) {
        this.sku = sku;
        this.userData = userData;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The SkuDetails comes from the map that SkuDetailsListener fills, so SkuQueryTask must
        // have loaded this sku before this task runs.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(GooglePlayBilling.getSkuDetailsMap().get(sku))
                .setAccountId(userData.getUid())
                .build();
        GooglePlayBilling.getBillingClient().launchBillingFlow(activity, billingFlowParams);
    }
}
