package com.torrora.android.sdk.walletipc;

import android.os.Binder;
import android.text.TextUtils;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.storage.SdkResources;
import com.torrora.android.sdk.wallet.QuickGameAidlService;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBinder extends Binder {
    public static String binderName = "wallet.binder";
    public QuickGameAidlService service;

    public WalletBinder(QuickGameAidlService _service) {
        this.service = _service;
    }

    public void submitPay(QGOrderInfo _orderInfo, QGRoleInfo _roleInfo) {
        RepayOrderTask task = new RepayOrderTask(this, _orderInfo, _roleInfo);
        service.runTask(task);
    }

    public void submitOrder(QGOrderInfo _orderInfo, QGRoleInfo _roleInfo) {
        CreateOrderTask task = new CreateOrderTask(this, _orderInfo, _roleInfo);
        service.runTask(task);
    }

    public static String getBinderName() {
        return binderName;
    }

    public static QuickGameAidlService getService(WalletBinder binder) {
        return binder.service;
    }


    public final void sendErrorResult(String orderId, JSONObject resp) {
        String err = null;
        if (resp != null && resp.has("error")) {
            try {
                err = resp.getJSONObject("error").getString("message");
            } catch (JSONException e) {
                err = service.getString(SdkResources.Strings.defaultErrorMessage);
            }
        }
        if (TextUtils.isEmpty(err)) {
            err = service.getString(SdkResources.Strings.defaultErrorMessage);
        }
        service.sendError(orderId, err);
    }

    public void runPaymentTask(String str, String str2, String str3) {
        VerifyGooglePlayTask task = new VerifyGooglePlayTask(this, str2, str, str3);
        service.runTask(task);
    }

    public void runQueryTask(String str, String str2, String str3) {
        VerifyGooglePlayOnStartTask task = new VerifyGooglePlayOnStartTask(this, str2, str, str3);
        service.runTask(task);
    }

    public static void dispatchResult(WalletBinder binder, String orderId, JSONObject json) {
        binder.sendErrorResult(orderId, json);
    }
}
