/*
 * Click handler that only forwards a cancel to PasswordFragment's listener.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class PasswordCloseListener implements View.OnClickListener {
    public final PasswordFragment fragment;
    public PasswordCloseListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onCancel();
    }
}
