/*
 * Completion callback for the task started in logout; it calls the manager's onLogout when the
 * task completes, without checking whether it succeeded.
 */
package com.torrora.android.sdk.login;

import android.util.Log;

public class GoogleSignOutCallback implements c.c.b.b.i.a_2<Void> {
    public final GoogleLoginManager loginManager;

    public GoogleSignOutCallback(GoogleLoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onComplete(c.c.b.b.i.c_2<Void> completedTask) {
        Log.e("GoogleLoginManager", "oncomplete");
        GoogleLoginManager.getListener(this.loginManager).onLogout();
    }
}
