/*
 * Starts Naver login through the fragment's Naver helper, using the fragment's activity, when its
 * view is clicked.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class NaverClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public NaverClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getNaverHelper(owner).login(owner.getActivity());
    }
}
