package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * The tomato button shows the rows that the tomato build hides: the account form and its button.
 */
public class TomatoClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public TomatoClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // Only shows; nothing here hides these rows again, so repeated taps change nothing.
        LoginFragment.getFacebookRow(owner).setVisibility(View.VISIBLE);
        LoginFragment.getTomatoRow(owner).setVisibility(View.VISIBLE);
        LoginFragment.getLoginButtonText(owner).setVisibility(View.VISIBLE);
    }
}
