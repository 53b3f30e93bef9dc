/*
 * Login listener whose only override, onLogout, writes a Facebook logout line at error level under
 * the quickgameservice tag.
 */
package com.torrora.android.sdk.service;

import android.util.Log;

import com.torrora.android.sdk.login.EmptyLoginListener;

public class FacebookLogout extends EmptyLoginListener {
    public final QuickGameSdkService sdkService;

    public FacebookLogout(QuickGameSdkService service) {
        this.sdkService = service;
    }

    @Override
    public void onLogout() {
        Log.e("quickgameservice", "Facebook logout");
    }
}
