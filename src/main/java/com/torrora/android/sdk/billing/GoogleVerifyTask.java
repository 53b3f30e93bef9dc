/*
 * Runs on its own thread, started by GooglePayCallback.onPurchaseCompleted. It posts the
 * purchase's original JSON, a signature tag and the order number to the verify endpoint. It
 * consumes the purchase only when the reply passes; otherwise it reports the error through the
 * owner.
 */
package com.torrora.android.sdk.billing;

import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Worker thread: checks a new purchase with the SDK server, then consumes it.
 */
public class GoogleVerifyTask implements Runnable {
    public final GooglePayCallback owner;
    public final Purchase purchase;
    public final String orderNum;

    public GoogleVerifyTask(GooglePayCallback owner, Purchase purchase, String orderNum) {
        this.owner = owner;
        this.purchase = purchase;
        this.orderNum = orderNum;
    }

    @Override
    public void run() {
        HashMap<String, Object> request = new HashMap<>();
        // This is a fixed value from GooglePlayBilling, not the purchase's own signature.
        request.put("signature", GooglePlayBilling.SIGNATURE_TAG);
        request.put("purchaseData", purchase.getOriginalJson());
        request.put("orderNum", orderNum);
        JSONObject json = HttpApi.verifyGooglePlay(RequestParams.build(owner.activity, request));
        QGLog.d("Overseas.GPHelper", "verifyGooglePlay=" + json);
        JSONObject data = json.optJSONObject("data");
        // A pass needs result true, a data object and a message containing AsyRequestSuccess. For
        // example, result true with the message AsyRequestFail goes to onOrderVerifyFailed with
        // the error field, which is "" if absent.
        if (json.optBoolean("result") && data != null && data.optString("message").contains("AsyRequestSuccess")) {
            GooglePlayBilling.consumeCurrentPurchase(purchase);
        } else {
            owner.onOrderVerifyFailed(json.optString("error"));
        }
    }
}
