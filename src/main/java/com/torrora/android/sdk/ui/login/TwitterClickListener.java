/*
 * On click, starts Twitter login through the fragment's Twitter manager, using the activity the
 * fragment is attached to.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class TwitterClickListener implements View.OnClickListener{

    public final LoginFragment owner;

    public TwitterClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getTwitterManager(owner).login(owner.getActivity());
    }
}
