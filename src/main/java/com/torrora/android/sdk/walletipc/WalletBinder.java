/*
 * Binder that turns each payment request into a task object and hands it to the owning
 * QuickGameAidlService's runTask. The requests are creating or repaying an order and verifying a
 * current or history Google Play purchase. Errors go back through the service's sendError, with
 * the message taken from a server response when one is usable.
 */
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

    public WalletBinder(QuickGameAidlService service) {
        this.service = service;
    }

    public void repayOrder(QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        RepayOrderTask task = new RepayOrderTask(this, orderInfo, roleInfo);
        service.runTask(task);
    }

    public void createOrder(QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        CreateOrderTask task = new CreateOrderTask(this, orderInfo, roleInfo);
        service.runTask(task);
    }

    public static String getBinderName() {
        return binderName;
    }

    public static QuickGameAidlService getService(WalletBinder binder) {
        return binder.service;
    }


    /**
     * Uses error.message from the response when it parses and is non-empty, and the default error
     * string otherwise. For example {"error":{"message":"x"}} sends "x", while {"error":"x"}, a
     * missing key, a null response or an empty message all send the default.
     */
    public final void sendErrorResult(String action, JSONObject resp) {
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
        service.sendError(action, err);
    }

    public void verifyGooglePlay(String purchaseData, String signature, String orderNo) {
        VerifyGooglePlayTask task = new VerifyGooglePlayTask(this, signature, purchaseData, orderNo);
        service.runTask(task);
    }

    public void verifyGooglePlayHistoryOrder(String purchaseData, String signature, String orderNo) {
        VerifyGooglePlayOnStartTask task = new VerifyGooglePlayOnStartTask(this, signature, purchaseData, orderNo);
        service.runTask(task);
    }

    /**
     * Static forwarder to sendErrorResult for code that holds only a binder reference.
     */
    public static void dispatchError(WalletBinder binder, String action, JSONObject json) {
        binder.sendErrorResult(action, json);
    }
}
