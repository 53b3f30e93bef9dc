/*
 * Receives the result of the logout call made on apiClient and tells the manager's listener
 * onLogout, whatever the returned Status holds.
 */
package com.torrora.android.sdk.login;

import com.google.android.gms.common.api.Status;

public class GoogleRevokeCallback implements c.c.b.b.d.a.l {
    public final GoogleLoginManager loginManager;

    public GoogleRevokeCallback(GoogleLoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void a(c.c.b.b.d.a.k result) {
        handleLogoutResult((Status) result);
    }

    public void handleLogoutResult(Status result) {
        GoogleLoginManager.getListener(loginManager).onLogout();
    }
}
