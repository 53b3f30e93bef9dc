package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * The Google box signs in like the Google button.
 */
public class GoogleBoxClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public GoogleBoxClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // A fresh GoogleLoginClickListener on each click, so both entries behave alike.
        new GoogleLoginClickListener(owner).onClick(view);
    }
}
