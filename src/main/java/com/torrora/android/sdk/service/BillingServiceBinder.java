package com.torrora.android.sdk.service;

import android.os.Binder;

/**
 * Returned by QuickGameSdkService.onBind for com.torrora.android.sdk.PAYMENT_SERVICE: checks unconsumed
 * Google Play purchases with the SDK server.
 */
public class BillingServiceBinder extends Binder {

    /**
     * PurchaseVerifyTask uses it as the Context for both the request and the broadcast.
     */
    public final QuickGameSdkService service;

    public BillingServiceBinder(QuickGameSdkService service) {
        this.service = service;
    }

    /**
     * The answer is broadcast inside the app as VERIFY_GOOGLE_PLAY_ON_NOT_PAYING with "data" or "error_data".
     */
    public void verifyPurchase(String purchaseJson, String signatureTag, String orderNum) {
        // The HttpApi call runs on its own thread, so this returns before any answer is broadcast.
        new Thread(new PurchaseVerifyTask(this, purchaseJson, signatureTag, orderNum)).start();
    }
}
