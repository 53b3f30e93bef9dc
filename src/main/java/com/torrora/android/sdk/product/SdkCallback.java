/*
 * Callbacks the game implements: the init result, a finished login with its user data and holder,
 * and a logout.
 */
package com.torrora.android.sdk.product;

import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

/**
 * SDK 回调：初始化、登录、注销。
 */
public interface SdkCallback {

    void onInitFinished(boolean success);

    void onLoginFinished(QGUserData userData, QGUserHolder holder);

    void onLogout();
}
