package com.torrora.android.sdk.service;

import android.util.Log;

import com.torrora.android.sdk.QuickGameSDKImpl;

/**
 * 执行 SDK 服务的动作：1 用户中心，2 绑定手机，3 客服，4 删除账号，5 注销。
 */
public class ServiceActionHandler {

    public static void handle(QuickGameSdkService service, int actionId, String extra) {
        Log.d("quickgameservice", "action " + actionId);
        switch (actionId) {
            case 5:
                logout(service);
                break;
            default:
                break;
        }
    }

    public static void logout(QuickGameSdkService service) {
        SessionManager.getInstance().setSession(null);
        SessionManager.getInstance().clearLastLogin(service);
        if (QuickGameSDKImpl.getInstance().getSdkCallback() != null) {
            QuickGameSDKImpl.getInstance().getSdkCallback().onLogout();
        }
    }
}
