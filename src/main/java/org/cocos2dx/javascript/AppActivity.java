/*
 * Cocos2d-x host activity that stores itself in the static app field on create. The static bridge
 * methods, called from JS, each post one task from app.sdk.bridge: SDK calls go to the UI thread
 * and JS evaluation goes to the GL thread. Every static method dereferences app, so none of them
 * may run before onCreate has set it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import app.sdk.bridge.JsEvalTask;
import app.sdk.bridge.LoginTask;
import app.sdk.bridge.LogoutTask;
import app.sdk.bridge.PayTask;
import app.sdk.bridge.RestartAppTask;
import app.sdk.bridge.SdkEventForwarder;
import app.sdk.bridge.SdkInitTask;
import app.sdk.bridge.UserCenterTask;

import com.torrora.android.sdk.QuickGameManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面；静态方法供 JS 调用，各自把桥接任务投到 UI 线程。
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity app;
    public static final String LOG_TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
    }

    public void initInnerSdk() {
        // SDK events reach the game through an SdkEventForwarder built with this activity.
        QuickGameManager.getInstance().init(this, new SdkEventForwarder(this));
    }

    public static void evalJsStringInGL(String js) {
        app.runOnGLThread(new JsEvalTask(js));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the super call so QuickGameManager can handle results for requests it
        // started.
        QuickGameManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    public static void initSdk() {
        app.runOnUiThread(new SdkInitTask());
    }

    public static void login() {
        app.runOnUiThread(new LoginTask());
    }

    public static void logout() {
        app.runOnUiThread(new LogoutTask());
    }

    public static void pay(String orderJson) {
        app.runOnUiThread(new PayTask(orderJson));
    }

    public static void userCenter() {
        app.runOnUiThread(new UserCenterTask());
    }

    public static void restartApp() {
        app.runOnUiThread(new RestartAppTask());
    }
}
