/*
 * Handles the result of consuming the current purchase. Success wipes the cached order and tells
 * the game; failure passes on the library's debug message.
 */
package com.torrora.android.sdk.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class ConsumeListener implements ConsumeResponseListener {
    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //若成功，清除缓存
            Log.d("Overseas.GPHelper", "消耗成功");
            // Clearing the whole quickOrder file removes quickNum and sku, so BillingSetupListener
            // no longer finds a cached order to match.
            GooglePlayBilling.setPreferences(GooglePlayBilling.getActivity().getSharedPreferences("quickOrder", Context.MODE_PRIVATE));
            GooglePlayBilling.setEditor(GooglePlayBilling.getPreferences().edit());
            GooglePlayBilling.getEditor().clear();
            // commit writes synchronously, so the cache is already gone when onConsumed runs.
            GooglePlayBilling.getEditor().commit();
            GooglePlayBilling.getPurchaseCallback().onConsumed();//消耗完成，给游戏层返回消息

        } else {
            Log.e("Overseas.GPHelper", "消耗失败&&msg：" + billingResult.getResponseCode() + billingResult.getDebugMessage());
            // Only the debug text is passed on, not the response code.
            GooglePlayBilling.getPurchaseCallback().onConsumeFailed(billingResult.getDebugMessage());
        }
    }
}
