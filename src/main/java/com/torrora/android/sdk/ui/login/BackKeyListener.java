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
        // Only ACTION_DOWN is handled, so one press does not trigger back twice.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Consuming the Back key keeps the system from also handling the press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.handleBack();
            return true;
        }
        return false;
    }
}
