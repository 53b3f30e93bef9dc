package com.torrora.android.sdk.ui.login;

/**
 * Google sign-in results for the login screen.
 */
public class GoogleLoginListener extends FragmentLoginForwarder {

    /**
     * No overrides; results are forwarded as in FragmentLoginForwarder.
     */
    public GoogleLoginListener(LoginFragment owner) {
        super(owner);
    }
}
