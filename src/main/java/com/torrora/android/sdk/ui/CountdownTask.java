/*
 * Timer task for CountdownDialog that only sends message 1 to the dialog's handler, which does the
 * counting.
 */
package com.torrora.android.sdk.ui;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final CountdownDialog owner;

    public CountdownTask(CountdownDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        this.owner.handler.sendEmptyMessage(1);
    }
}
