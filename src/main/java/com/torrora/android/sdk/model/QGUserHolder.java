/*
 * Pairs a login state code with the user data. getUser and getUserData return the same object, and
 * getToken returns null when no user is held.
 */
package com.torrora.android.sdk.model;

import com.torrora.android.sdk.bean.QGUserData;

/**
 * 登录结果：状态码（1 成功，0 失败）与用户。
 */
public class QGUserHolder {

    public int stateCode;

    public QGUserData user;

    public QGUserHolder(int stateCode, QGUserData user) {
        this.stateCode = stateCode;
        this.user = user;
    }

    public int getStateCode() {
        return stateCode;
    }

    public QGUserData getUser() {
        return user;
    }

    public QGUserData getUserData() {
        return user;
    }

    public String getToken() {
        return user == null ? null : user.getToken();
    }
}
