/*
 * Wraps Twitter sign-in. init stores the LoginListener and reports success at once. login starts
 * authorization with a TwitterLoginCallback bound to this manager. The host must pass its activity
 * results to onActivityResult so the auth client can finish that flow. init, setListener and
 * logout all share the listener field.
 */
package com.torrora.android.sdk.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torrora.android.sdk.login.LoginListener;
import com.torrora.android.sdk.login.TwitterLoginCallback;
import com.twitter.sdk.android.core.TwitterAuthClient;

public class TwitterManager {
    public TwitterAuthClient authClient = new TwitterAuthClient();

    //登录监听
    public LoginListener listener = null;

    public static LoginListener getListener(TwitterManager manager) {
        return manager.listener;
    }

    public void init(Activity activity, LoginListener loginListener) {
        Log.d("TwitterManager", "init");
        this.listener = loginListener;
        // Success is reported before init returns, and a null loginListener throws here.
        loginListener.onInitSuccess();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        Log.d("TwitterManager", "login");
        authClient.authorize(activity, new TwitterLoginCallback(this));
    }

    public void logout() {
        Log.d("TwitterManager", "logout");
        if (listener == null) return;
        listener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
