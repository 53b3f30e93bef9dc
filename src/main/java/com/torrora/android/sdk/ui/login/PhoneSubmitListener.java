/*
 * Submit click for PhoneBindFragment: reads the number from the fragment's phoneForm and hands it
 * to the listener, doing nothing when the field is empty.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class PhoneSubmitListener implements View.OnClickListener {
    public final PhoneBindFragment fragment;
    public PhoneSubmitListener(PhoneBindFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        String phone = fragment.phoneForm.getAccount();
        if ("".equals(phone)) {
            return;
        }
        fragment.listener.onSubmitPhone(phone);
    }
}
