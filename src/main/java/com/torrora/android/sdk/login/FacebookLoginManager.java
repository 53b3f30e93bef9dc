/*
 * Connects the Facebook login to the SDK's LoginListener. init registers a FacebookLoginCallback
 * bound to this manager, login starts the sign-in from an activity, and onActivityResult forwards
 * results and starts QGConnectionService once loginSucceeded is set. Login results and profile
 * data live in static fields shared by every instance. The listener belongs to each instance and
 * is reached from callbacks through getListener.
 */
package com.torrora.android.sdk.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import c.b.I;
import c.b.b_2;
import c.b.f.K;

import com.torrora.android.sdk.bean.ThirdUserInfo;
import com.torrora.android.sdk.service.QGConnectionService;

import org.json.JSONObject;

public class FacebookLoginManager {
    /**
     * Shared static state: the last Facebook login's user, token and profile.
     */
    public static boolean loginSucceeded = false;
    /**
     * Starts empty. The static setters let callbacks store results without holding a manager.
     */
    public static String userId = "";
    public static b_2 accessToken;
    public static JSONObject userJson;
    public static String userName = "";
    public static String gender = "";
    /**
     * There is one shared instance. requestUserInfo passes it to FacebookProfileCallback, so every
     * profile request fills in the same object.
     */
    public static ThirdUserInfo thirdUserInfo = new ThirdUserInfo();

    //登录监听
    public LoginListener listener = null;

    /**
     * Static so that callback classes holding a manager can reach its listener. It returns null
     * until setListener has been called.
     */
    public static LoginListener getListener(FacebookLoginManager manager) {
        return manager.listener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setAccessToken(b_2 token) {
        accessToken = token;
    }

    /**
     * 请求 Facebook 用户信息（"me"），结果写入 thirdUserInfo
     */
    public static void requestUserInfo() {
        // Uses whatever accessToken holds at the time, so setAccessToken must run first.
        I.a(accessToken, new FacebookProfileCallback(thirdUserInfo)).c();
    }

    public static JSONObject getUserJson() {
        return userJson;
    }

    public static void setUserJson(JSONObject json) {
        userJson = json;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static String getGender() {
        return gender;
    }

    public static void setGender(String value) {
        gender = value;
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void init() {
        Log.d("FacebookManager", "init");
        // Must run before login so that the registered callback receives the result.
        K.b().a(new FacebookLoginCallback(this));
    }

    public void login(Activity activity) {
        Log.d("FacebookManager", "login");
        K.b().c(activity);
    }

    public void logout() {
        Log.d("FacebookManager", "logout");
        K.b().e();
        // The sign-out still happens when no listener is set; only the notification is skipped.
        if (listener == null) return;
        listener.onLogout();
    }

    /**
     * 在onActivityResult里调用; after a successful login the Facebook active page loads on the
     * game's activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        K.b().a(requestCode, resultCode, data);
        if (loginSucceeded) {
            // The flag is cleared before the service starts, so a later activity result does not
            // start it a second time.
            loginSucceeded = false;
            new QGConnectionService().start();
        }
    }
}
