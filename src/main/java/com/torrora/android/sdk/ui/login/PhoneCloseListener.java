/*
 * Click handler that forwards a cancel to PhoneBindFragment's listener when the container is
 * tapped.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class PhoneCloseListener implements View.OnClickListener {
    public final PhoneBindFragment fragment;
    public PhoneCloseListener(PhoneBindFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onCancel();
    }
}
