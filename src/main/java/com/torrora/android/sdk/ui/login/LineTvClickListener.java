/*
 * On each click, logs and starts a login on the Line helper that KoreaLoginFragment.getLineHelper
 * returns for the owner, passing the owner's current activity.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

public class LineTvClickListener implements View.OnClickListener
{
    public final KoreaLoginFragment owner;

    public LineTvClickListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("LoginFragmentKorea", "lineTV");
        KoreaLoginFragment.getLineHelper(this.owner).login(owner.getActivity());
    }
}
