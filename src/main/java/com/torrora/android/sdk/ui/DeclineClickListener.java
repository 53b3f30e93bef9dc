/*
 * Handles the decline button of the agreement list by finishing the hosting activity. The user
 * leaves the whole activity, not only this fragment.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;
import android.view.View;

public class DeclineClickListener implements View.OnClickListener {
    public final AgreementListFragment fragment;

    public DeclineClickListener(AgreementListFragment agreementListFragment) {
        this.fragment = agreementListFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(this.fragment.logTag, "btnNo onClick");
        this.fragment.getActivity().finish();
    }

}
