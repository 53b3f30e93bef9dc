/*
 * On each click, logs and starts a login on the Facebook helper that
 * KoreaLoginFragment.getFacebookHelper returns for the owner, passing the owner's current
 * activity.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

public class FacebookTvClickListener implements View.OnClickListener
{
    public final KoreaLoginFragment owner;

    public FacebookTvClickListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("LoginFragmentKorea", "facebookTV");
        KoreaLoginFragment.getFacebookHelper(this.owner).login(owner.getActivity());
    }
}
