/*
 * Drives VK login through the VK SDK. init initializes the SDK and reports readiness, and login
 * starts the SDK flow. The host activity must forward onActivityResult so VkAuthCallback can
 * report the outcome. logout ends the SDK session and then notifies the listener directly.
 */
package com.torrora.android.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vk.api.sdk.VK;

public class VkLoginManager {
    public String TAG = "VKLoginManager";

    public LoginListener listener;

    public void init(Context context, LoginListener loginListener) {
        Log.d(TAG, "init");
        try {
            // The listener is set first so that an exception from VK.initialize can be reported
            // through onError.
            listener = loginListener;
            VK.initialize(context);
            listener.onInitSuccess();
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }
    }

    public void setListener(LoginListener loginListener) {
        this.listener = loginListener;
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        VK.login(activity);
    }

    public void logout() {
        Log.d(TAG, "logout");
        VK.logout();
        if (listener == null) return;
        listener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // A null intent returns with no listener call, so that login attempt ends without any
        // callback.
        if (data == null) return;
        try {
            VK.onActivityResult(requestCode, resultCode, data, new VkAuthCallback(this));
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
        }
    }


}
