package com.torrora.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick lowers remainingTicks by one; the tick after it reaches -1 dismisses the dialog.
 */
public class CountdownHandler extends Handler {
    public final CountdownDialog owner;

    public CountdownHandler(CountdownDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.owner.remainingTicks == -1) {
            this.owner.dismiss();
            return;
        }
        this.owner.remainingTicks = this.owner.remainingTicks - 1;
    }
}
