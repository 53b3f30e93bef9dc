/*
 * Fetches the user agreement on a background thread, caches its text in
 * QuickGameSDKImpl.agreementContent, then opens the RedeemCode activity with type AGREEMENT to
 * show it. RegisterAgreementListener starts it through requestAgreement only while nothing is
 * cached yet.
 */
package com.torrora.android.sdk.ui.login;

import android.content.Intent;
import android.util.Log;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.activity.RedeemCode;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;

import org.json.JSONObject;

public class AgreementFetchThread extends Thread {
    public final RegisterFragment fragment;

    public AgreementFetchThread(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void run() {
        try {
            // The request is built from the static RegisterFragment.service, so setService must
            // have run before this thread starts.
            JSONObject result = HttpApi.userAgreement(
                    RequestParams.build(RegisterFragment.service, null));
            Log.d("RegisterFragment", "agreement=" + result.toString());

            // A false result only logs. Any exception, such as a missing key, is caught below and
            // logged, so in both cases no activity opens and nothing is cached.
            if (result.getBoolean("result")) {
                QuickGameSDKImpl.agreementContent = result.getJSONObject("data").getString("agreement");

                Intent intent = new Intent(fragment.getActivity(), RedeemCode.class);
                intent.putExtra("type", "AGREEMENT");
                fragment.getActivity().startActivity(intent);
            } else {
                Log.d("RegisterFragment", "user agreement link error.");
            }
        } catch (Exception e) {
            Log.e("RegisterFragment", "user agreement failed.", e);
        }
    }
}
