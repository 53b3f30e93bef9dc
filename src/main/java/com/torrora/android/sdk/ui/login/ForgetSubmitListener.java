/*
 * Submit click for ForgetPasswordFragment: reads the new password and the code from its form and
 * passes them, with the stored phone, to the listener.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class ForgetSubmitListener implements View.OnClickListener {
    public final ForgetPasswordFragment fragment;
    public ForgetSubmitListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        String password = fragment.form.getPassword();
        String code = fragment.form.getCode();
        // Only an exact empty string stops the submit, and it stops it silently with no message.
        if ("".equals(password) || "".equals(code)) {
            return;
        }
        fragment.listener.onSubmit(fragment.phone, password, code);
    }
}
