package com.torrora.android.sdk.ui;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.activity.HWLoginActivity;

/**
 * The recover screen's primary button: the game is told of the login and the login screens close.
 */
public class RecoverButtonClickListener implements View.OnClickListener {
    public final RecoverSuccessFragment fragment;

    public RecoverButtonClickListener(RecoverSuccessFragment recoverSuccessFragment) {
        this.fragment = recoverSuccessFragment;
    }

    @Override
    public void onClick(View view) {
        HWLoginActivity host = (HWLoginActivity) fragment.getActivity();
        // The game gets the activity's loginResult before the activity finishes and the fragment
        // detaches.
        QuickGameSDKImpl.getInstance().finishLogin(host.loginResult);
        host.finish();
    }
}
