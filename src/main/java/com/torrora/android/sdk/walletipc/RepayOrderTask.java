/*
 * Requests a fresh server order for an order that must be paid again, and reports the outcome
 * under the REPAY_ORDER action. run() requires a session with user data, builds the request from
 * the user id plus order and role fields, and calls HttpApi.uorder. On a true "result" it writes
 * the returned "orderNo" into the given QGOrderInfo and sends the whole reply through the binder's
 * service. A false or missing result sends the parsed reply to WalletBinder.dispatchError; a
 * missing session or any exception sends a null body instead.
 */
package com.torrora.android.sdk.walletipc;

import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 重新生成订单
 */
public class RepayOrderTask implements Runnable {
	 public final WalletBinder binder;
	    public final QGOrderInfo orderInfo;
	    public final QGRoleInfo roleInfo;

	    public RepayOrderTask(WalletBinder binder, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
	        this.binder = binder;
	        this.orderInfo = orderInfo;
	        this.roleInfo = roleInfo;
	    }

	    @Override
	    public void run() {
	        // The session check sits outside the try, so a missing session yields a REPAY_ORDER
	        // error with no body, and no request is made.
	        if (SessionManager.getInstance().getUserSession() == null
	                || SessionManager.getInstance().getUserSession().getUserData() == null) {
	            WalletBinder.dispatchError(binder, "com.torrora.android.sdk.REPAY_ORDER", null);
	            return;
	        }
	        try {
	            QGUserData userData = SessionManager.getInstance().getUserSession().getUserData();
	            Log.d(WalletBinder.getBinderName(),"userData.getUid() = "+userData.getUid());
	            HashMap<String, Object> request = new HashMap<>();
	        
	            // The map and the HttpApi.uorder call match CreateOrderTask exactly, so the two
	            // tasks differ only in the action name attached to the result.
	            request.put("uid", userData.getUid());
	            request.put("payType", orderInfo.getPayType());
	            request.put("orderSubject", orderInfo.getOrderSubject());
	            request.put("productOrderNo", orderInfo.getProductOrderId());
	            request.put("extrasParams", orderInfo.getExtrasParams());
	            request.put("serverName", roleInfo.getServerName());
	            request.put("roleName", roleInfo.getRoleName());
	            request.put("roleLevel", roleInfo.getRoleLevel());
	            request.put("goodsId", orderInfo.getGoodsId());
	            request.put("callbackUrl", orderInfo.getCallbackURL());
	            JSONObject jsonObject = HttpApi.uorder(RequestParams.build(WalletBinder.getService(binder), request));
	            Log.d(WalletBinder.getBinderName(), "orderPay=" + jsonObject.toString());

	            // With no "result" key this stays false, which routes the reply, body included, to
	            // the error path.
	            boolean result = false;
	            if (jsonObject.has("result")) {
	                result = jsonObject.getBoolean("result");
	                Log.d(WalletBinder.getBinderName(), ""+result);
	            }
	            if (result) {
	            	QGLog.d(WalletBinder.getBinderName(), "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0276\ufffd\ufffd\ufffd");
	                if (jsonObject.has("data")) {
	                    JSONObject dataObject = jsonObject.getJSONObject("data");
	                    if (dataObject.has("orderNo")) {
	                        Log.d(WalletBinder.getBinderName(), "orderNo==" + dataObject.getString("orderNo"));
	                        // The new number overwrites any earlier one on the same QGOrderInfo,
	                        // so a caller holding that instance now sees the regenerated order
	                        // number.
	                        orderInfo.setQkOrderNo(dataObject.getString("orderNo"));
	                    }
	                }
	                String data = jsonObject.toString();
	                WalletBinder.getService(binder).sendResult("com.torrora.android.sdk.REPAY_ORDER", data);
	            } else {
	                WalletBinder.dispatchError(binder, "com.torrora.android.sdk.REPAY_ORDER", jsonObject);
	            }
	        } catch (Exception e) {
	            // The exception is dropped without printing, so a failure here leaves no stack
	            // trace, only a REPAY_ORDER error with a null body.
	            WalletBinder.dispatchError(binder, "com.torrora.android.sdk.REPAY_ORDER", null);
	        }
	    }
}
