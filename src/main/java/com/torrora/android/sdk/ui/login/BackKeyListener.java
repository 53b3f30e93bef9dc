package com.torrora.android.sdk.ui.login;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener
{
    public final KoreaLoginFragment owner;

    public BackKeyListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Only action 0, which is ACTION_DOWN, is handled, so one press does not trigger back
        // twice.
        if (event.getAction() != 0) {
            return false;
        }
        // Key code 4 is KEYCODE_BACK. Consuming it keeps the system from also handling the press.
        if (keyCode == 4) {
            owner.handleBack();
            return true;
        }
        return false;
    }
}
