package com.torrora.android.sdk.login;

import android.app.Activity;

import com.nhn.android.naverlogin.OAuthLoginHandler;

/**
 * Keeps the manager and activity for handling Naver OAuth results; no handler method is overridden
 * here.
 */
public class NaverLoginHandler extends OAuthLoginHandler {
    public final NaverLoginManager manager;
    public final Activity activity;

    public NaverLoginHandler(NaverLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

}
