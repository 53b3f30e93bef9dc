/*
 * On each click, logs and starts a login on the Naver helper that
 * KoreaLoginFragment.getNaverHelper returns for the owner, passing the owner's current activity.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

public class NaverTvClickListener implements View.OnClickListener
{
    public final KoreaLoginFragment owner;

    public NaverTvClickListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("LoginFragmentKorea", "naverTV");
        KoreaLoginFragment.getNaverHelper(this.owner).login(owner.getActivity());
    }
}
