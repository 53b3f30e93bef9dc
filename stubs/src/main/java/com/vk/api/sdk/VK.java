// Stands in for the VK SDK's VK entry: starts the VK login screen for result (action ACTION_LOGIN,
// request REQUEST_CODE) and turns its answer (extras "user_id", "token", or "error") into the
// callback's result; no answer is AUTH_CANCELED. It keeps no session, so init and logout have
// nothing to do.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;

public class VK {
    public static final String ACTION_LOGIN = "signin.vk";
    public static final int REQUEST_CODE = 9014;

    public static void initialize(Context context) {
    }

    public static void login(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public static void logout() {
    }

    /** 不是登录请求时返回 false */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != REQUEST_CODE) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED);
        } else if (data.hasExtra("error")) {
            callback.onLoginFailed(VKAuthCallback.UNKNOWN_ERROR);
        } else {
            callback.onLogin(new VKAccessToken(data.getStringExtra("user_id"), data.getStringExtra("token")));
        }
        return true;
    }
}
