/*
 * On click, calls onClose on the owning fragment's login callback, just as CancelClickListener
 * does.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class ReturnClickListener  implements View.OnClickListener{

    public final LoginFragment owner;

    public ReturnClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }


    @Override
    public void onClick(View view) {
        LoginFragment.getLoginCallback(owner).onClose();
    }
}
