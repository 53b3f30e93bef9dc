/*
 * On each click, logs and tells the owner's LoginCallback, fetched through
 * KoreaLoginFragment.getLoginCallback, that free play was chosen; no login helper takes part.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

public class FreePlayClickListener implements View.OnClickListener
{
    public final KoreaLoginFragment owner;

    public FreePlayClickListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("LoginFragmentKorea", "freePlayTV");
        KoreaLoginFragment.getLoginCallback(owner).onFreePlay();
    }
}
