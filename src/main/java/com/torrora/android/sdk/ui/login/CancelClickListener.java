/*
 * On click, closes the login UI through the fragment's login callback onClose, the same action as
 * ReturnClickListener.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class CancelClickListener  implements View.OnClickListener {

    public final LoginFragment owner;

    public CancelClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getLoginCallback(owner).onClose();
    }
}
