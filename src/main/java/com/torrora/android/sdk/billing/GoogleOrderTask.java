/*
 * Runs on its own thread, started by GooglePayCallback.onBillingReady. It builds an order request
 * from the session uid and the order and role fields, and posts it to the uorder endpoint. When
 * the reply holds an order number, it stores that number on the order and queries purchases for
 * the goods id. Any failure goes back through the owner's payFailed.
 */
package com.torrora.android.sdk.billing;

import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Worker thread: creates the SDK order for a Google Play payment, then queries the goods id.
 */
public class GoogleOrderTask implements Runnable {
    /**
     * The owner supplies the activity, the order, the role and the failure path, and receives the
     * order number.
     */
    public final GooglePayCallback owner;

    public GoogleOrderTask(GooglePayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Requires a signed-in session, because the uid comes from the session's user data.
        QGUserData userData = SessionManager.getInstance().getLoginInfo().getUserData();
        HashMap<String, Object> request = new HashMap<>();
        request.put("uid", userData.getUid());
        request.put("payType", owner.orderInfo.getPayType());
        request.put("orderSubject", owner.orderInfo.getOrderSubject());
        request.put("productOrderNo", owner.orderInfo.getProductOrderId());
        request.put("extrasParams", owner.orderInfo.getExtrasParams());
        request.put("serverName", owner.roleInfo.getServerName());
        request.put("roleName", owner.roleInfo.getRoleName());
        request.put("roleLevel", owner.roleInfo.getRoleLevel());
        request.put("goodsId", owner.orderInfo.getGoodsId());
        request.put("callbackUrl", owner.orderInfo.getCallbackURL());
        // HttpApi.uorder does not throw for network or parse errors. It returns result false with
        // the error text, which falls into payFailed below.
        JSONObject json = HttpApi.uorder(RequestParams.build(owner.activity, request));
        QGLog.d("Overseas.GPHelper", "uorder=" + json);
        JSONObject data = json.optJSONObject("data");
        // The checks run in order: result true, a data object present, and a non-empty orderNo.
        // For example, {"result":true,"data":{}} fails on the empty orderNo and reports the
        // missing error field as "".
        if (!json.optBoolean("result") || data == null || data.optString("orderNo").isEmpty()) {
            owner.payFailed(json.optString("error"));
            return;
        }
        // The number is stored before the query, so startPayment and the later pay callbacks see
        // it.
        owner.orderInfo.setQkOrderNo(data.optString("orderNo"));
        GooglePlayBilling.withActivity(owner.activity).queryPurchases(owner.orderInfo.getGoodsId());
    }
}
