package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * The Facebook box signs in like the Facebook button.
 */
public class FacebookBoxClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public FacebookBoxClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // A new FacebookClickListener on each click, so both entries share one login path.
        new FacebookClickListener(owner).onClick(view);
    }
}
