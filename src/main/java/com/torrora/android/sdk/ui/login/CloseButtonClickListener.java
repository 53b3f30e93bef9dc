/*
 * Logs each click and then runs the owning KoreaLoginFragment's handleBack, so the view this is
 * set on does what BackKeyListener does for the Back key.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

public class CloseButtonClickListener implements View.OnClickListener
{
    public final KoreaLoginFragment owner;

    public CloseButtonClickListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("LoginFragmentKorea", "closeFL onclick");
        owner.handleBack();
    }
}
