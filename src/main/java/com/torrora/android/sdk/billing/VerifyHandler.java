/*
 * Receives replies to purchase-verification requests on the handler's looper. For a success reply,
 * it consumes the pending purchase through consumeHistoryAsync.
 */
package com.torrora.android.sdk.billing;

import android.os.Handler;
import android.os.Message;

import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONObject;

public final class VerifyHandler extends Handler {

    /**
     * 请求验证后回调
     */
    @Override
    public void handleMessage(Message msg) {
        // Only messages with what equal to 1003 are handled; all others are ignored.
        if (msg.what == 1003) {
            switch (msg.arg1) {
                // An arg1 of 2 only logs the reply.
                case 2:
                    QGLog.e("Overseas.GPHelper", "验证历史订单失败" + msg.obj.toString());
                    break;
                case 3:
                    QGLog.d("Overseas.GPHelper", "验证历史订单成功" + msg.obj);
                    try {
                        // A success reply must be JSON whose data.message contains
                        // AsyRequestSuccess, and any other text is only logged. Malformed JSON or
                        // a non-string obj ends in the catch, so the purchase stays unconsumed.
                        if (new JSONObject((String) msg.obj).getJSONObject("data").getString("message").contains("AsyRequestSuccess")) {
                            GooglePlayBilling.consumeHistoryAsync(GooglePlayBilling.getPendingPurchase());
                        } else {
                            QGLog.e("Overseas.GPHelper", "验证历史订单失败&& msg:" + msg.obj.toString());
                        }
                    } catch (Exception e) {
                        QGLog.e("Overseas.GPHelper", "verify history google play order Exception." + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
