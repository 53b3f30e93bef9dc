/*
 * Process-wide holder for the current login and an SdkCallback, plus the last login kept in a
 * qg_last_login JsonBackedPreferences store. getSession, getLoginInfo and getUserSession all
 * return the same field. saveLastLogin, getLastLogin and clearLastLogin read and write that store,
 * where the token decides whether a saved login exists.
 */
package com.torrora.android.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.product.SdkCallback;
import com.torrora.android.sdk.storage.JsonBackedPreferences;

/**
 * 当前登录会话与登录回调。
 */
public class SessionManager {

    /**
     * Created once when the class loads, so getInstance always returns the same object; its fields
     * are plain and unsynchronized.
     */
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

    /**
     * Keeps the last login (name, token, login type) so the next login can use its token.
     */
    public void saveLastLogin(Context context, QGUserData user) {
        // Each call opens its own JsonBackedPreferences on qg_last_login; edits go between
        // startEdit and commit.
        JsonBackedPreferences prefs = new JsonBackedPreferences(context, "qg_last_login");
        prefs.startEdit();
        prefs.putString("userName", user.getUserName());
        prefs.putString("token", user.getToken());
        prefs.putString("openType", user.getOpenType());
        prefs.commit();
    }

    /**
     * The saved login, null when there is none.
     */
    public QGUserData getLastLogin(Context context) {
        JsonBackedPreferences prefs = new JsonBackedPreferences(context, "qg_last_login");
        // A missing or empty token means no saved login, even if userName and openType are still
        // stored.
        if (TextUtils.isEmpty(prefs.getString("token", null))) {
            return null;
        }
        QGUserData user = new QGUserData();
        user.setUserName(prefs.getString("userName", ""));
        user.setToken(prefs.getString("token", null));
        // openType falls back to 1 when none was saved.
        user.setOpenType(prefs.getString("openType", "1"));
        return user;
    }

    public void clearLastLogin(Context context) {
        JsonBackedPreferences prefs = new JsonBackedPreferences(context, "qg_last_login");
        prefs.startEdit();
        // Removing just the token is enough to make getLastLogin return null, while userName and
        // openType remain stored.
        prefs.remove("token");
        prefs.commit();
    }
}
