package com.torrora.android.sdk.ui.login;

/**
 * Twitter sign-in results for the login screen.
 */
public class TwitterLoginListener extends FragmentLoginForwarder {

    /**
     * All behavior comes from FragmentLoginForwarder, bound to this owner.
     */
    public TwitterLoginListener(LoginFragment owner) {
        super(owner);
    }
}
