// Stands in for the Naver login SDK's OAuthLogin: starts the Naver login screen for result (action
// ACTION_LOGIN, request REQUEST_CODE) through OAuthLoginFragment, and keeps its answer (extras
// "user_id", "token", or "error"; no answer is USER_CANCEL) until logout.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OAuthLogin {
    public static final String ACTION_LOGIN = "signin.naver";
    public static final int REQUEST_CODE = 9009;
    public static final String USER_CANCEL = "user_cancel";
    public static final OAuthLogin instance = new OAuthLogin();

    public String userId;
    public String accessToken;
    public String lastErrorCode;

    public static OAuthLogin getInstance() {
        return instance;
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        OAuthLoginFragment fragment = new OAuthLoginFragment();
        fragment.handler = handler;
        activity.getFragmentManager().beginTransaction().add(fragment, "naver_login").commitNow();
        fragment.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public String getUserId(Context context) {
        return userId;
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public String getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public void logout(Context context) {
        userId = null;
        accessToken = null;
    }
}
