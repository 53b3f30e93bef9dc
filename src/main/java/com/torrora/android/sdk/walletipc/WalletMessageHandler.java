/*
 * Handles messages that report the outcome of wallet operations and turns each into a call on the
 * QuickGameAidlService it was built with. msg.what selects the operation and msg.arg1 the outcome,
 * per the codes noted on handleMessage, while msg.obj carries the reply string. When an order is
 * created successfully, the handler also parses the order number out of that reply. It stages that
 * number, with the current order's goods id, in the "quickOrder" shared preferences through the
 * service's static preferences and editor.
 */
package com.torrora.android.sdk.walletipc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torrora.android.sdk.wallet.QuickGameAidlService;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletMessageHandler extends Handler {

    public final QuickGameAidlService service;

    /**
     * The implicit no-argument Handler constructor binds to the Looper of the constructing thread,
     * so this must be created on a thread that has one, such as the main thread.
     */
    public WalletMessageHandler(QuickGameAidlService service) {
        this.service = service;
    }
    
    // what: 1 create order, 2 verify current order, 3 verify history order, 4 repay order
    // arg1: 2 failed, 3 success
    @Override
    public void handleMessage(Message msg) {
        // msg.obj is logged before dispatch; a null obj prints as "null" here.
        Log.e("wallet.qk.service", "message-->" + msg.obj);
        switch (msg.what) {
            case 1:
                // For every operation, an arg1 other than 2 or 3 is ignored without any callback.
                if (msg.arg1 == 2) {
                    Log.e("wallet.qk.service", "message-->getOrderId failed");
                    QuickGameAidlService.onGetOrderIdFailed(service, "get orderId failed.");
                } else if (msg.arg1 == 3) {
                    Log.e("wallet.qk.service", "message-->getOrderIdSuccessful");
                    // The success callback runs before parsing, so it fires even when the reply
                    // lacks data.orderNo.
                    QuickGameAidlService.onGetOrderIdSuccess(service, (String) msg.obj);
                    try {
                        // Expects a reply shaped like {"data":{"orderNo":...}}; a missing key
                        // makes getJSONObject or getString throw JSONException, and the preference
                        // writes below are skipped.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String quickNum = dataObject.getString("orderNo");
                        // The preferences and a fresh editor are fetched on every success and
                        // stored in static fields of QuickGameAidlService, so later readers of
                        // getOrderEditor get this latest editor.
                        QuickGameAidlService.setOrderPreferences(service.getApplicationContext().getSharedPreferences("quickOrder", Context.MODE_PRIVATE));
                        QuickGameAidlService.setOrderEditor(QuickGameAidlService.getOrderPreferences().edit());
                        QuickGameAidlService.getOrderEditor().putString("quickNum", quickNum);
                        // Requires currentOrderInfo, set by QuickGameServiceImpl.preparePay, to be
                        // non-null; a NullPointerException here is not caught by the JSONException
                        // handler.
                        QuickGameAidlService.getOrderEditor().putString("sku", service.currentOrderInfo.getGoodsId());
                    } catch (JSONException e) {
                    }
                }
                break;
            case 2:
                if (msg.arg1 == 2) {
                    Log.e("wallet.qk.service", "message-->verify current failed");
                    // The failure text appends msg.obj.toString() to a fixed prefix, so obj must
                    // be non-null here, unlike the order-id failure, which ignores obj.
                    QuickGameAidlService.onVerifyCurrentFailed(service, "verify current google play order failed. " + msg.obj.toString());
                }
                else if (msg.arg1 == 3) {
                    Log.e("wallet.qk.service", "message-->verify current success");
                    QuickGameAidlService.onVerifyCurrentSuccess(service, (String) msg.obj);
                }
                break;
            case 3:
                if (msg.arg1 == 2) {
                    Log.e("wallet.qk.service", "message-->verify history failed");
                    QuickGameAidlService.onVerifyHistoryFailed(service, "verify history google play order failed. " + msg.obj.toString());
                }
                else if (msg.arg1 == 3) {
                    Log.e("wallet.qk.service", "message-->verify history success");
                    QuickGameAidlService.onVerifyHistorySuccess(service, (String) msg.obj);
                }
                break;
            case 4:
            	if(msg.arg1==2){
            		// Repay failures pass the raw obj string with no prefix, unlike the verify
            		// failures above.
            		QuickGameAidlService.onRepayOrderFailed(service, (String)msg.obj);
            		Log.e("wallet.qk.service", "MSG_REPAY_ORDER error_data:"+msg.obj.toString());
            	}else if(msg.arg1==3){
            		// The try covers only the success callback, so an exception from
            		// onRepayOrderSuccess is printed and dropped instead of reaching the Looper.
            		try{
            			 Log.d("wallet.qk.service", "message-->重新生成订单 success");
            			QuickGameAidlService.onRepayOrderSuccess(service, (String)msg.obj);
            		}catch(Exception e){
            			e.printStackTrace();
            		}
            		
            	}
            	break;
            default:
                break;
        }
    }
}
