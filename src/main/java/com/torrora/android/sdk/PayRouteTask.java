/*
 * Runnable that calls the owner's routePayment with the wrapped PaymentConfigTask's activity,
 * order and role, plus whether the config fetch succeeded.
 */
package com.torrora.android.sdk;

/**
 * 主线程上按支付配置发起支付。
 */
public class PayRouteTask implements Runnable {

    public final PaymentConfigTask task;

    public final boolean fetched;

    public PayRouteTask(PaymentConfigTask task, boolean fetched) {
        this.task = task;
        this.fetched = fetched;
    }

    @Override
    public void run() {
        task.owner.routePayment(task.activity, task.orderInfo, task.roleInfo, fetched);
    }
}
