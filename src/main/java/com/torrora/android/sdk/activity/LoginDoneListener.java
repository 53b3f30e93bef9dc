package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.ui.CountdownDialog;

/**
 * The welcome countdown after a login closed: the game is told and the login screens close.
 */
public class LoginDoneListener implements CountdownDialog.DismissListener {

    public final HWLoginActivity owner;

    public LoginDoneListener(HWLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCountdownFinished() {
        // loginResult was set before the countdown showed, so the game gets the user; then the
        // login screens close.
        QuickGameSDKImpl.getInstance().finishLogin(owner.loginResult);
        owner.finish();
    }
}
