/*
 * Resend click for ForgetPasswordFragment: it asks the listener to send a code to the fragment's
 * stored phone, then locks the button for a 60-second countdown.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class ForgetResendListener implements View.OnClickListener {
    public final ForgetPasswordFragment fragment;
    public ForgetResendListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onSendCode(fragment.phone);
        fragment.startCountdown(60);
    }
}
