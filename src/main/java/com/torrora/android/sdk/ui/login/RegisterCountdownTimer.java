/*
 * Drives RegisterFragment's send-code button during a code wait. Each tick shows the whole seconds
 * left, and onFinish restores the resend text, the clickability and the enabled background that
 * startCountdown removed.
 */
package com.torrora.android.sdk.ui.login;

import android.os.CountDownTimer;

import com.torrora.android.sdk.resource.ResourceIds;

public class RegisterCountdownTimer extends CountDownTimer {
    public final RegisterFragment fragment;
    public RegisterCountdownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.sendCodeButton.setText(fragment.getString(ResourceIds.StringResources.resendText));
        fragment.sendCodeButton.setClickable(true);
        fragment.sendCodeButton.setBackgroundResource(ResourceIds.DrawableIds.sendCodeEnabled);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows "59s".
        fragment.sendCodeButton.setText((millisUntilFinished / 1000) + "s");
    }
}
