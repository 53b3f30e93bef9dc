package com.torrora.android.sdk.ui.login;

/**
 * Line sign-in results for the login screen.
 */
public class LineLoginListener extends FragmentLoginForwarder {

    /**
     * All behavior comes from FragmentLoginForwarder, bound to this owner.
     */
    public LineLoginListener(LoginFragment owner) {
        super(owner);
    }
}
