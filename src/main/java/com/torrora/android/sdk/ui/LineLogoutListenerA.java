package com.torrora.android.sdk.ui;

import android.util.Log;

import com.torrora.android.sdk.login.EmptyLoginListener;

/**
 * Logout listener used for the Line logout in the switch-account flow; it only logs and keeps the
 * dialog reference unused.
 */
public class LineLogoutListenerA extends EmptyLoginListener {
    public final AutoLoginWaitingDialog waitingDialog;

    public LineLogoutListenerA(AutoLoginWaitingDialog dialog) {
        this.waitingDialog = dialog;
    }

    @Override
    public void onLogout() {
        Log.e("AutoLoginWaiting", "line logout");
    }
}
