package com.torrora.android.sdk.ui;

import android.view.View;

/**
 * The recover screen's icon closes the login screens, like its close button.
 */
public class RecoverIconClickListener implements View.OnClickListener {
    public final RecoverSuccessFragment fragment;

    public RecoverIconClickListener(RecoverSuccessFragment recoverSuccessFragment) {
        this.fragment = recoverSuccessFragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing is reported to the game, unlike the primary button.
        this.fragment.getActivity().finish();
    }
}
