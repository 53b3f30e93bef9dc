package com.torrora.android.sdk.service;

import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.product.SdkCallback;

/**
 * 当前登录会话与登录回调。
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public QGUserHolder session;

    public SdkCallback callback;

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * The current login, null when logged out.
     */
    public QGUserHolder getSession() {
        return session;
    }

    public QGUserHolder getLoginInfo() {
        return session;
    }

    public QGUserHolder getUserSession() {
        return session;
    }

    public void setSession(QGUserHolder session) {
        this.session = session;
    }

    public SdkCallback getCallback() {
        return callback;
    }

    public void setCallback(SdkCallback callback) {
        this.callback = callback;
    }
}
