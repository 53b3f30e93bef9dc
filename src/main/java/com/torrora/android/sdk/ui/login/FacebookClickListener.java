/*
 * On click, starts Facebook login through the fragment's Facebook helper, passing the fragment's
 * current activity.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class FacebookClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public FacebookClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getFacebookHelper(this.owner).login(this.owner.getActivity());
    }
}
