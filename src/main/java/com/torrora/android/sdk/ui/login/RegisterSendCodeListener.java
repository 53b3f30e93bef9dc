/*
 * Send-code click for RegisterFragment: reads the number from phoneForm, skips an empty one, asks
 * the listener to send a code and starts the 60-second lockout.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class RegisterSendCodeListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public RegisterSendCodeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String account = fragment.phoneForm.getAccount();
        if ("".equals(account)) {
            return;
        }
        fragment.listener.onSendCode(account);
        fragment.startCountdown(60);
    }
}
