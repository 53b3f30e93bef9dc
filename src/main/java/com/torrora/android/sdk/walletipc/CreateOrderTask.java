/*
 * Creates a payment order on the server for the signed-in user and reports the outcome back
 * through the binder's service under the PAY_ORDER action. run() first requires a session with
 * user data. It then merges user, order and role fields into one request map, posts it through
 * HttpApi.uorder and reads the JSON reply. A true "result" stores the returned "orderNo" on the
 * given QGOrderInfo before the whole reply is sent on; any other outcome ends in
 * WalletBinder.dispatchError.
 */
package com.torrora.android.sdk.walletipc;

import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.service.SessionManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 发起支付
 */
public class CreateOrderTask implements Runnable {

    public final WalletBinder binder;
    public final QGOrderInfo orderInfo;
    public final QGRoleInfo roleInfo;

    public CreateOrderTask(WalletBinder binder, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        this.binder = binder;
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        // Both the session and its user data must exist; with either missing, the task stops
        // before any network call and reports a PAY_ORDER error with no body.
        if (SessionManager.getInstance().getUserSession() == null
                || SessionManager.getInstance().getUserSession().getUserData() == null) {
            WalletBinder.dispatchError(binder, "com.torrora.android.sdk.PAY_ORDER", null);
            return;
        }
        try {
            QGUserData userData = SessionManager.getInstance().getUserSession().getUserData();
            HashMap<String, Object> request = new HashMap<>();
            // The keys are the request field names, and some differ from the getters:
            // productOrderNo carries getProductOrderId and callbackUrl carries getCallbackURL. A
            // null orderInfo or roleInfo throws here, and the catch turns that into a null-body
            // error.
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

            // result starts false, so a reply with no "result" key takes the error path with its
            // body attached; a value getBoolean cannot read as a boolean throws into the catch.
            boolean result = false;
            if (jsonObject.has("result")) {
                result = jsonObject.getBoolean("result");
            }
            if (result) {
                if (jsonObject.has("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject.has("orderNo")) {
                        Log.d(WalletBinder.getBinderName(), "orderNo==" + dataObject.getString("orderNo"));
                        // The caller's QGOrderInfo instance is updated in place, so anyone holding
                        // that reference sees the server order number.
                        orderInfo.setQkOrderNo(dataObject.getString("orderNo"));
                    }
                }
                // The whole reply, including result and data, is serialized and forwarded, not
                // just the order number.
                String data = jsonObject.toString();
                // Success goes through sendResult, while failure goes through dispatchError with
                // the parsed body, or null when there is none.
                WalletBinder.getService(binder).sendResult("com.torrora.android.sdk.PAY_ORDER", data);
            } else {
                WalletBinder.dispatchError(binder, "com.torrora.android.sdk.PAY_ORDER", jsonObject);
            }
        } catch (Exception e) {
            // Every exception, whether from the network, JSON parsing or a null argument,
            // collapses into the same null-body error; the cause reaches only the log.
            e.printStackTrace();
            WalletBinder.dispatchError(binder, "com.torrora.android.sdk.PAY_ORDER", null);
        }
    }
}
