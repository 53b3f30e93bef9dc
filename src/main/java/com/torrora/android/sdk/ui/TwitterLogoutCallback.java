/*
 * Login listener that only logs when a Twitter logout is reported. Every other callback keeps what
 * EmptyLoginListener provides.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;

import com.torrora.android.sdk.login.EmptyLoginListener;

public class TwitterLogoutCallback extends EmptyLoginListener {
    public final AutoLoginWaitingDialog dialog;

    public TwitterLogoutCallback(AutoLoginWaitingDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onLogout() {
        Log.e("AutoLoginWaiting", "twitter logout");
    }

}
