package com.torrora.android.sdk.ui.login;

/**
 * Facebook sign-in results for the login screen.
 */
public class FacebookLoginListener extends FragmentLoginForwarder {

    /**
     * Adds nothing; every result goes through FragmentLoginForwarder unchanged.
     */
    public FacebookLoginListener(LoginFragment owner) {
        super(owner);
    }
}
