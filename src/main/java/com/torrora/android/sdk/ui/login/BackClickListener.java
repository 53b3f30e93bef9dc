/*
 * Sends a click to the fragment's own onBackPressed, rather than to the login callback that the
 * close buttons use.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * Runs the owning fragment's Back action.
 */
public class BackClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public BackClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
