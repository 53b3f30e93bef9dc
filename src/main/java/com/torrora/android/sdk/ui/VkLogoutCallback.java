/*
 * Logout listener for VK in the switch-account flow; onLogout only writes an error-level log line
 * and keeps the dialog reference without using it.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;

import com.torrora.android.sdk.login.EmptyLoginListener;

public class VkLogoutCallback extends EmptyLoginListener {
    public final AutoLoginWaitingDialog waitingDialog;

    public VkLogoutCallback(AutoLoginWaitingDialog dialog) {
        this.waitingDialog = dialog;
    }

    @Override
    public void onLogout() {
        Log.e("AutoLoginWaiting", "line logout");
    }
}
