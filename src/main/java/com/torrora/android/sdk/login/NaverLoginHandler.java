/*
 * Turns the Naver OAuth result flag into exactly one listener call. On success, the user id and
 * access token are read from the OAuthLogin singleton for the stored activity. On failure, the
 * last error code decides between cancel and failure.
 */
package com.torrora.android.sdk.login;

import android.app.Activity;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

/**
 * Keeps the manager and activity for handling Naver OAuth results and reports them to the
 * manager's listener.
 */
public class NaverLoginHandler extends OAuthLoginHandler {
    public final NaverLoginManager manager;
    public final Activity activity;

    public NaverLoginHandler(NaverLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run(boolean success) {
        OAuthLogin login = OAuthLogin.getInstance();
        if (success) {
            // Source code "9" identifies Naver.
            NaverLoginManager.getListener(manager).onLoginSuccess(login.getUserId(activity), "", login.getAccessToken(activity), "", "9");
        } else if (OAuthLogin.USER_CANCEL.equals(login.getLastErrorCode(activity))) {
            // Any error code other than USER_CANCEL, null included, is passed on as the failure
            // message.
            NaverLoginManager.getListener(manager).onCancel();
        } else {
            NaverLoginManager.getListener(manager).onFailure(login.getLastErrorCode(activity));
        }
    }
}
