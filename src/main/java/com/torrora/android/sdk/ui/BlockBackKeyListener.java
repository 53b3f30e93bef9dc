/*
 * Key listener for CountdownDialog that consumes the back key by returning true, so back cannot
 * close the dialog; other keys pass through.
 */
package com.torrora.android.sdk.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    public final CountdownDialog owner;

    public BlockBackKeyListener(CountdownDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
