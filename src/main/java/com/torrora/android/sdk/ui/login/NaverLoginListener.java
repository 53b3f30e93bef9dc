package com.torrora.android.sdk.ui.login;

/**
 * Naver sign-in results for the login screen.
 */
public class NaverLoginListener extends FragmentLoginForwarder {

    /**
     * All behavior comes from FragmentLoginForwarder, bound to this owner.
     */
    public NaverLoginListener(LoginFragment owner) {
        super(owner);
    }
}
