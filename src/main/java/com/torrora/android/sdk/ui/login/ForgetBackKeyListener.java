/*
 * Handles the back key for ForgetPasswordFragment: on key-down it cancels through the fragment's
 * listener and stops any running resend countdown.
 */
package com.torrora.android.sdk.ui.login;

import android.view.KeyEvent;
import android.view.View;

public class ForgetBackKeyListener implements View.OnKeyListener {
    public final ForgetPasswordFragment fragment;
    public ForgetBackKeyListener(ForgetPasswordFragment instance) {
        this.fragment = instance;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Matching only ACTION_DOWN makes one press act once rather than again on key-up, and
        // returning true consumes the event.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.listener.onCancel();
            if (fragment.countdownTimer != null) {
                fragment.countdownTimer.cancel();
            }
            return true;
        }
        return false;
    }
}
