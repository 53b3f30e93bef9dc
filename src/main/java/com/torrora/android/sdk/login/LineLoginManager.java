package com.torrora.android.sdk.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * LINE sign-in through a plain intent: the LINE login screen answers ACTION_LOGIN with the extras
 * "user_id" and "token", or "error"; no answer is a cancel.
 */
public class LineLoginManager {
    public static final String ACTION_LOGIN = "signin.line";
    public static final int REQUEST_CODE = 9011;

    //登录监听
    public LoginListener listener = null;

    public void init(Activity activity, LoginListener loginListener) {
        Log.d("LineLoginManager", "init");
        this.listener = loginListener;
        // onInitSuccess is called at once, so loginListener must not be null here.
        loginListener.onInitSuccess();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        Log.d("LineLoginManager", "login");
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void logout() {
        Log.d("LineLoginManager", "logout");
        if (listener == null) return;
        listener.onLogout();
    }

    /**
     * 在onActivityResult里调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other flows and are left alone.
        if (requestCode != REQUEST_CODE) return;
        // Any result other than OK, or a missing intent, counts as a cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("error")) {
            // "error" wins even when user_id and token are also present.
            listener.onFailure(data.getStringExtra("error"));
        } else {
            // Source code "11" identifies LINE.
            listener.onLoginSuccess(data.getStringExtra("user_id"), "", data.getStringExtra("token"), "", "11");
        }
    }
}
