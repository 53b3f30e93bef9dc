/*
 * Android service that turns start intents into numbered actions run later on the main thread, and
 * gives a BillingServiceBinder to clients binding with the payment action. onStartCommand maps the
 * four float page actions and logout to ids 1 to 5 and posts a ServiceActionTask carrying that id.
 */
package com.torrora.android.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * SDK 服务：把悬浮窗页面与注销等动作交给 ServiceActionHandler。
 */
public class QuickGameSdkService extends Service {

    public static final String ACTION_LOGOUT = "com.torrora.android.sdk.LOGOUT";

    /**
     * Bound to the main looper; posted actions run on the main thread after onStartCommand has
     * returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The running service; the register screen fetches its agreement with it.
     */
    public static QuickGameSdkService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the PAYMENT_SERVICE action gets a binder; any other bind action gets null.
        if ("com.torrora.android.sdk.PAYMENT_SERVICE".equals(intent.getAction())) {
            return new BillingServiceBinder(this);
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as having no action.
        String action = intent == null ? null : intent.getAction();
        int id = 0;
        if ("float_first_page".equals(action)) {
            id = 1;
        } else if ("float_second_page".equals(action)) {
            id = 2;
        } else if ("float_thrid_page".equals(action)) {
            id = 3;
        } else if ("float_fourth_page".equals(action)) {
            id = 4;
        } else if (ACTION_LOGOUT.equals(action)) {
            id = 5;
        }
        // An unknown or missing action leaves id at 0, so nothing is posted.
        if (id > 0) {
            handler.post(new ServiceActionTask(this, id));
        }
        // START_NOT_STICKY: after the system kills the service, it is not recreated just to
        // receive a null intent.
        return START_NOT_STICKY;
    }
}
