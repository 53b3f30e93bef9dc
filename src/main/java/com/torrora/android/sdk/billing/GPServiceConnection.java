/*
 * Tracks the bound payment service that purchase verification goes through. It also resumes a
 * billing setup that finished before the service was bound.
 */
package com.torrora.android.sdk.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.torrora.android.sdk.service.BillingServiceBinder;

public class GPServiceConnection implements ServiceConnection {
    public final GooglePlayBilling helper;

    public GPServiceConnection(GooglePlayBilling googlePlayBilling) {
        helper = googlePlayBilling;
    }
    /**
     * 处理绑定成功回调
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("Overseas.GPHelper", "onServiceConnected");
        try {

            GooglePlayBilling.setPaymentService((BillingServiceBinder) service);
            // BillingSetupListener parks itself here when billing came up first. The field is
            // cleared before the replay, so that setup runs once, with the result it saved.
            BillingSetupListener setup = GooglePlayBilling.waitingSetup;
            if (setup != null) {
                GooglePlayBilling.waitingSetup = null;
                setup.onBillingSetupFinished(setup.setupResult);
            }

        } catch (Exception e) {
            // A binder of another type fails the cast and is only logged, so the stored service
            // stays unchanged.
            e.printStackTrace();
        }
    }
    /**
     * 处理取消绑定回调
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("Overseas.GPHelper", "onServiceDisconnected");
        // With the service cleared, the next successful billing setup parks itself instead of
        // verifying.
        GooglePlayBilling.setPaymentService(null);
    }
}
