package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * Restores the title bar of the owning fragment.
 */
public class BackClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public BackClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        owner.showsTitleBar();
    }
}
