/*
 * Sends the email and password from the view controller to the login callback when both are
 * non-empty, then disables the login button.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    public SubmitClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        final String email = LoginFragment.getViewController(owner).getEmail();
        final String password = LoginFragment.getViewController(owner).getPassword();
        // Only the exact empty string is rejected, so whitespace passes. onLogin takes the
        // password first, then the email.
        if(!"".equals(email)
                && !"".equals(password)){
            LoginFragment.getLoginCallback(owner).onLogin(password,email);
            owner.setLoginButtonClickable(false);
        }
    }
}
