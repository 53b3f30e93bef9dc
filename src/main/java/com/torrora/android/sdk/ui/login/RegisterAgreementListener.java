/*
 * Agreement link click for RegisterFragment: if no agreement text is cached yet, it starts a fetch
 * that opens the viewer when it is done. Otherwise it opens the RedeemCode activity with type
 * AGREEMENT right away.
 */
package com.torrora.android.sdk.ui.login;

import android.content.Intent;
import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.activity.RedeemCode;

public class RegisterAgreementListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public RegisterAgreementListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (QuickGameSDKImpl.agreementContent == null) {
            fragment.requestAgreement();
        } else {
            Intent intent = new Intent(fragment.getActivity(), RedeemCode.class);
            intent.putExtra("type", "AGREEMENT");
            fragment.getActivity().startActivity(intent);
        }
    }
}
