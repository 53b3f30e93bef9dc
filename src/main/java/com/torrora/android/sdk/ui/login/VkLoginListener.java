package com.torrora.android.sdk.ui.login;

/**
 * Vk sign-in results for the login screen.
 */
public class VkLoginListener extends FragmentLoginForwarder {

    /**
     * All behavior comes from FragmentLoginForwarder, bound to this owner.
     */
    public VkLoginListener(LoginFragment owner) {
        super(owner);
    }
}
