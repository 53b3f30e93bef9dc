/*
 * Submit click for RegisterFragment. If the agreement box is unchecked, it shows the
 * agreement-required message. Otherwise it collects the account, the code and, under isTwTomato, a
 * referral code, and passes them to the listener.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.resource.ResourceIds;

public class RegisterSubmitListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public RegisterSubmitListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.agreeCheckBox.isChecked()) {
            String account = fragment.form.getAccount();
            String code = fragment.form.getCode();
            String referralCode = null;
            if (QuickGameSDKImpl.isTwTomato) {
                referralCode = fragment.form.getReferralCode();
            }

            // An empty account or code returns with no message, unlike the unchecked-box case.
            if ("".equals(account) || "".equals(code)) {
                return;
            }
            // The code goes first, then the account as the phone argument.
            fragment.listener.onSubmit(code, account, referralCode);
        } else {
            fragment.form.showMessage(fragment.getString(ResourceIds.StringResources.agreementRequiredText));
        }
    }
}
