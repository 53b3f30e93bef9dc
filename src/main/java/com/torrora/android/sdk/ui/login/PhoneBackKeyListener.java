/*
 * Back-key handler for PhoneBindFragment: on key-down it cancels through the fragment's listener
 * and consumes the event.
 */
package com.torrora.android.sdk.ui.login;

import android.view.KeyEvent;
import android.view.View;

public class PhoneBackKeyListener implements View.OnKeyListener {
    public final PhoneBindFragment fragment;
    public PhoneBackKeyListener(PhoneBindFragment instance) {
        this.fragment = instance;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Matching only ACTION_DOWN keeps the cancel from firing a second time on key-up.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.listener.onCancel();
            return true;
        }
        return false;
    }
}
