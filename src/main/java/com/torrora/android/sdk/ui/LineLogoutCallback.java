package com.torrora.android.sdk.ui;

import android.util.Log;

import com.torrora.android.sdk.login.EmptyLoginListener;

/**
 * Logout callback used for the Line logout in the switch-account flow; it only logs and keeps the
 * dialog reference unused.
 */
public class LineLogoutCallback extends EmptyLoginListener {
    public final AutoLoginWaitingDialog waitingDialog;

    public LineLogoutCallback(AutoLoginWaitingDialog dialog) {
        this.waitingDialog = dialog;
    }

    @Override
    public void onLogout() {
        // Only logout is overridden; the other LoginListener events keep EmptyLoginListener's
        // behavior.
        Log.e("AutoLoginWaiting", "line logout");
    }
}
