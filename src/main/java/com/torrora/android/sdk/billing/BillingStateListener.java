/*
 * Passes the billing client's connection state to the game through the purchase callback. That
 * callback must already be set, because neither method checks it for null.
 */
package com.torrora.android.sdk.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingStateListener implements BillingClientStateListener {
    public final GooglePlayBilling helper;

    public BillingStateListener(GooglePlayBilling googlePlayBilling) {
        helper = googlePlayBilling;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A lost connection is reported to the game as an error with an empty message.
        GooglePlayBilling.getPurchaseCallback().onBillingError("");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.
            Log.d("Overseas.GPHelper", "The BillingClient is ready");
            GooglePlayBilling.getPurchaseCallback().onBillingReady();//billing链接成功
        } else {
            Log.e("Overseas.GPHelper", "The BillingClient failed" + billingResult.getDebugMessage());
            // The code and debug text are joined with no separator, so code 3 with the text "x"
            // gives "code3x".
            GooglePlayBilling.getPurchaseCallback().onBillingError("code" + billingResult.getResponseCode() + billingResult.getDebugMessage());//billing链接失败
        }
    }


}
