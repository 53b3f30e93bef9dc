/*
 * Created per call by BillingServiceBinder.verifyPurchase and run on its own thread, so the
 * network call stays off the caller's thread. The binder's service supplies the request context,
 * the package name for the broadcast, and the sendBroadcast call itself.
 */
package com.torrora.android.sdk.service;

import android.content.Intent;
import android.util.Log;

import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Worker thread: posts a purchase to verifyGooglePlay and broadcasts the answer inside the app.
 */
public class PurchaseVerifyTask implements Runnable {

    public final BillingServiceBinder binder;
    public final String purchaseJson;
    public final String signatureTag;
    public final String orderNum;

    public PurchaseVerifyTask(BillingServiceBinder binder, String purchaseJson, String signatureTag, String orderNum) {
        this.binder = binder;
        this.purchaseJson = purchaseJson;
        this.signatureTag = signatureTag;
        this.orderNum = orderNum;
    }

    @Override
    public void run() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("signature", signatureTag);
        request.put("purchaseData", purchaseJson);
        request.put("orderNum", orderNum);
        // The reply is returned directly, so this call waits until the server answers.
        JSONObject json = HttpApi.verifyGooglePlay(RequestParams.build(binder.service, request));
        Log.d("QuickGameSdkService", "verifyGooglePlay=" + json);
        Intent intent = new Intent("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_NOT_PAYING");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(binder.service.getPackageName());
        // The reply goes under data when its result flag is true and under error_data otherwise; a
        // reply with no result field counts as false, so it lands in error_data.
        intent.putExtra(json.optBoolean("result") ? "data" : "error_data", json.toString());
        binder.service.sendBroadcast(intent);
    }
}
