/*
 * Finishes the activity that hosts a RecoverSuccessFragment when the view is clicked.
 * RecoverSuccessFragment binds it to its close button.
 */
package com.torrora.android.sdk.ui;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final RecoverSuccessFragment fragment;

    public FinishOnClickListener(RecoverSuccessFragment recoverSuccessFragment) {
        this.fragment = recoverSuccessFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
