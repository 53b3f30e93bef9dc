/*
 * First half of a payment, run on the worker thread that QuickGameSDKImpl.pay starts: it fetches
 * the payment config for the order and role, using the owner's sdkConfig.
 */
package com.torrora.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.product.SdkConfig;

/**
 * 在工作线程获取支付配置，完成后回到主线程选择支付方式。
 */
public class PaymentConfigTask implements Runnable {

    public final QuickGameSDKImpl owner;
    public final Activity activity;
    public final QGOrderInfo orderInfo;
    public final QGRoleInfo roleInfo;

    public PaymentConfigTask(QuickGameSDKImpl owner, Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        this.owner = owner;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        boolean fetched = SdkConfig.fetchNewPayment(owner.getContext(), orderInfo, roleInfo, owner.getSdkConfig());
        // Posting to the main looper runs routePayment on the UI thread, where it starts
        // activities; the order data stays reachable through this task.
        new Handler(Looper.getMainLooper()).post(new PayRouteTask(this, fetched));
    }
}
