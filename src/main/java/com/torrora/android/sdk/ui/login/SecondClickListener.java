package com.torrora.android.sdk.ui.login;

import android.view.View;

/**
 * Starts Naver login on the host activity.
 */
public class SecondClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public SecondClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getNaverHelper(owner).login(owner.getActivity());
    }
}
