/*
 * Starts Google sign-in from a click only when the helper's API client exists and reports itself
 * disconnected. In that case it also shows a waiting dialog with the Google login text.
 */
package com.torrora.android.sdk.ui.login;

import android.util.Log;
import android.view.View;

import com.torrora.android.sdk.resource.ResourceIds;

public class GoogleLoginClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    public GoogleLoginClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // With a null client, or one that is already connected, the click does nothing.
        if (LoginFragment.getGoogleHelper(this.owner).apiClient != null) {
            if (LoginFragment.getGoogleHelper(this.owner).apiClient.isDisconnected()) {
                Log.e("LoginFragment", "google service is not connected.");
                LoginFragment.getGoogleHelper(this.owner).login(this.owner.getActivity());
                owner.showWaitingDialog(owner.getString(ResourceIds.StringResources.googleLoginWaiting));
            }
        }
    }
}
