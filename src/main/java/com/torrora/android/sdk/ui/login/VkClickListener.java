/*
 * Begins VK sign-in by calling login on the LoginFragment's VK helper with its host activity, and
 * a null helper throws here.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * Starts VK login on the host activity.
 */
public class VkClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public VkClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getVkHelper(owner).login(owner.getActivity());
    }
}
