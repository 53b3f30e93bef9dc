/*
 * Turns a Back press that reaches the login screen's root into a call to the owner's
 * onBackPressed.
 */
package com.torrora.android.sdk.ui.login;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the login screen closes it.
 */
public class RootKeyListener implements View.OnKeyListener {

    public final LoginFragment owner;

    public RootKeyListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, so one press acts once. The key-up and all other
        // keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            owner.onBackPressed();
            return true;
        }
        return false;
    }
}
