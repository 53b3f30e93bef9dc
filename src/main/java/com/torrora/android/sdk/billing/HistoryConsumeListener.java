/*
 * Handles the result of consuming a recovered purchase; VerifyHandler starts that consume after a
 * successful verification. Success clears the cached order and reports onHistoryConsumed. Failure
 * reports the response code and debug message.
 */
package com.torrora.android.sdk.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class HistoryConsumeListener implements ConsumeResponseListener {
    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //若成功，清除缓存
            Log.d("Overseas.GPHelper", "历史消耗成功");
            // Without a callback nothing happens at all, not even the cache clearing, so the
            // quickOrder entries stay in place.
            if (null != GooglePlayBilling.getPurchaseCallback()) {
                GooglePlayBilling.setPreferences(GooglePlayBilling.getActivity().getSharedPreferences("quickOrder", Context.MODE_PRIVATE));
                GooglePlayBilling.setEditor(GooglePlayBilling.getPreferences().edit());
                GooglePlayBilling.getEditor().clear();
                GooglePlayBilling.getEditor().commit();
                GooglePlayBilling.getPurchaseCallback().onHistoryConsumed();//消耗完成，给游戏层返回消息
            }

        } else {
            Log.e("Overseas.GPHelper", "历史消耗失败&&msg：" + billingResult.getResponseCode() + billingResult.getDebugMessage());
            if (null != GooglePlayBilling.getPurchaseCallback()) {
                // The code and text are joined without a separator, so code 7 with the text "x"
                // gives "7x".
                GooglePlayBilling.getPurchaseCallback().onHistoryConsumeFailed(billingResult.getResponseCode() + billingResult.getDebugMessage());
            }
        }
    }
}
