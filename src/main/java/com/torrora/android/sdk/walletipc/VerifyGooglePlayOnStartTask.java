/*
 * Sends a Google Play purchase (signature, purchase data and order number) to the server for
 * verification and reports the outcome under the VERIFY_GOOGLE_PLAY_ON_START action. run() needs a
 * signed-in session with user data and posts the three values through HttpApi.verifyGooglePlay. It
 * forwards the whole JSON reply through the binder's service when "result" is true; a false or
 * missing result, or any exception, ends in WalletBinder.dispatchError.
 */
package com.torrora.android.sdk.walletipc;

import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.service.SessionManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 启动补偿
 */
public class VerifyGooglePlayOnStartTask implements Runnable {

    public final WalletBinder binder;
    public final String signature;
    public final String purchaseData;
    public final String orderNum;
    
    public VerifyGooglePlayOnStartTask(WalletBinder binder, String signature, String purchaseData, String orderNum) {
        this.binder = binder;
        this.signature = signature;
        this.purchaseData = purchaseData;
        this.orderNum = orderNum;
    }

    @Override
    public void run() {
        // Only the session's presence is checked; no user id goes into the request map, so
        // RequestParams.build receives just the three purchase fields.
        if (SessionManager.getInstance().getUserSession() == null
                || SessionManager.getInstance().getUserSession().getUserData() == null) {
            WalletBinder.dispatchError(binder, "com.torrora.android.sdk.PAY_ORDER", null);
            return;
        }
        try {
            HashMap<String, Object> request = new HashMap<>();
            request.put("signature", signature);
            request.put("purchaseData", purchaseData);
            request.put("orderNum", orderNum);
            JSONObject jsonObject = HttpApi.verifyGooglePlay(RequestParams.build(WalletBinder.getService(binder), request));

            // A reply without a "result" key counts as failure and is passed, with its body, to
            // dispatchError.
            boolean result = false;
            if (jsonObject.has("result")) {
                result = jsonObject.getBoolean("result");
            }
            if (result) {
                String data = jsonObject.toString();
                WalletBinder.getService(binder).sendResult("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_START", data);
            } else {
                WalletBinder.dispatchError(binder, "com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_START", jsonObject);
            }
        } catch (Exception e) {
            // Any exception is reported with a null body and is not logged.
            WalletBinder.dispatchError(binder, "com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_START", null);
        }
    }
}
