/*
 * Guards the accept button by comparing the fragment's checked-row count with the size of
 * SdkConfig.serverInfoList. Only a full count lets the host HWLoginActivity show the login
 * screens.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;
import android.view.View;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.ui.login.ToastHelper;

/**
 * "Yes" on the agreement list: goes on to login only when every agreement is checked.
 */
public class AcceptClickListener implements View.OnClickListener {
    public final AgreementListFragment fragment;

    public AcceptClickListener(AgreementListFragment agreementListFragment) {
        this.fragment = agreementListFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(this.fragment.logTag, "btnYes onClick");
        // Example: three agreements with two checked gives 2 < 3, so a toast names the requirement
        // and nothing else happens.
        if (AgreementListFragment.getSelectedCount(fragment) < SdkConfig.serverInfoList.size()) {
            ToastHelper.show(fragment.getActivity(), fragment.getString(ResourceIds.StringResources.agreementAllRequired));
            return;
        }
        ((HWLoginActivity) fragment.getActivity()).showLoginScreens();
    }
}
