/*
 * Wraps the Naver OAuth login. init stores the listener and reports success immediately, and login
 * opens the Naver login activity with a NaverLoginHandler bound to this manager and activity.
 * logout signs out and then notifies the listener. The handler reaches the listener through the
 * static getListener.
 */
package com.torrora.android.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.nhn.android.naverlogin.OAuthLogin;

public class NaverLoginManager {
    //登录监听
    public LoginListener listener = null;

    public static LoginListener getListener(NaverLoginManager manager) {
        return manager.listener;
    }

    public void init(Activity activity, LoginListener loginListener) {
        Log.d("NaverLoginManager", "init");
        this.listener = loginListener;
        // Init success is reported synchronously, with nothing checked first.
        loginListener.onInitSuccess();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * The result arrives through NaverLoginHandler.
     */
    public void login(Activity activity) {
        Log.d("NaverLoginManager", "login");
        OAuthLogin.getInstance().startOauthLoginActivity(activity, new NaverLoginHandler(this, activity));
    }

    public void logout(Activity activity) {
        Log.d("NaverLoginManager", "logout");
        OAuthLogin.getInstance().logout(activity);
        // The sign-out runs even when no listener is set.
        if (listener == null) return;
        listener.onLogout();
    }
}
