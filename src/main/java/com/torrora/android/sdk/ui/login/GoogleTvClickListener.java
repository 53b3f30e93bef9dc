/*
 * On each click, logs and starts a login on the Google helper that
 * KoreaLoginFragment.getGoogleHelper returns for the owner, passing the owner's current activity.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

public class GoogleTvClickListener implements View.OnClickListener
{
    public final KoreaLoginFragment owner;

    public GoogleTvClickListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("LoginFragmentKorea", "googleTV");
        KoreaLoginFragment.getGoogleHelper(this.owner).login(owner.getActivity());
    }
}
