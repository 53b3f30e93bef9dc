/*
 * Begins LINE sign-in by calling login on the LoginFragment's LINE helper with its host activity,
 * and a null helper throws here.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * Starts LINE login on the host activity.
 */
public class LineClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public LineClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getLineHelper(owner).login(owner.getActivity());
    }
}
