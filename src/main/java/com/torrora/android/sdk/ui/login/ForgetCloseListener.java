/*
 * Click handler for ForgetPasswordFragment's close area: it cancels through the fragment's
 * listener and stops the resend countdown if one was started.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class ForgetCloseListener implements View.OnClickListener {
    public final ForgetPasswordFragment fragment;
    public ForgetCloseListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onCancel();
        if (fragment.countdownTimer != null) {
            fragment.countdownTimer.cancel();
        }
    }
}
