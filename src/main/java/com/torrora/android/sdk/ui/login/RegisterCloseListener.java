/*
 * Click handler that forwards a cancel to RegisterFragment's listener when the container is
 * tapped.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class RegisterCloseListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public RegisterCloseListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onCancel();
    }
}
