/*
 * Receives login outcomes through the q interface and passes each one to the listener that
 * FacebookLoginManager holds for the given manager. On success, values from the result are first
 * stored in FacebookLoginManager's static state and requestUserInfo is started, then the listener
 * is told. Cancel and error only log and forward. Each path stops before touching the listener
 * when none is set, although success still sets loginSucceeded first.
 */
package com.torrora.android.sdk.login;

import android.util.Log;

import c.b.b_2;
import c.b.f.K;
import c.b.f.M;
import c.b.o;
import c.b.q;
import c.b.t;

public class FacebookLoginCallback implements q {
    public final FacebookLoginManager manager;

    public FacebookLoginCallback(FacebookLoginManager manager) {
        this.manager = manager;
    }

    public void handleLoginSuccess(M result) {
        // Set before the listener check, so the flag records the success even when nobody is
        // listening.
        FacebookLoginManager.loginSucceeded = true;
        Log.d("FacebookManager", "login successfully");
        if (FacebookLoginManager.getListener(this.manager) == null) {
            return;
        }
        FacebookLoginManager.setUserId(result.a().l());
        result.a().k();
        FacebookLoginManager.setAccessToken(result.a());
        FacebookLoginManager.requestUserInfo();
        // The listener gets the same l() value that was stored as user id, k() in the token slot,
        // "" for email and twitter id, and source "6".
        FacebookLoginManager.getListener(this.manager).onLoginSuccess(result.a().l(), "", result.a().k(), "", "6");
    }

    @Override
    public void a(Object result) {
        ///成功的回调
        handleLoginSuccess((M) result);
    }

    @Override
    public void onCancel() {
        ///用戶取消
        Log.d("FacebookManager", "login cancel");
        if (FacebookLoginManager.getListener(this.manager) == null) {
            return;
        }
        FacebookLoginManager.getListener(this.manager).onCancel();
    }

    @Override
    public void a(t exception) {
        Log.d("FacebookManager", "login error:" + exception.getMessage());

        if (FacebookLoginManager.getListener(this.manager) == null) {
            return;
        }
        FacebookLoginManager.getListener(this.manager).onFailure(exception.getMessage());
        // Only for exceptions of type o, and only when b_2.c() is non-null, is K.b().e() called
        // after the listener is told.
        if (exception instanceof o) {
            if (b_2.c() != null) K.b().e();
        }
    }

}
