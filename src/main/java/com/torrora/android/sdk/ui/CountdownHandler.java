package com.torrora.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick lowers remainingSeconds by one; the tick after it reaches -1 dismisses the dialog.
 */
public class CountdownHandler extends Handler {
    public final CountdownDialog owner;

    public CountdownHandler(CountdownDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.owner.remainingSeconds == -1) {
            this.owner.dismiss();
            return;
        }
        CountdownDialog dialog = this.owner;
        dialog.remainingSeconds = dialog.remainingSeconds - 1;
    }
}
