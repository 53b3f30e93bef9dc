package com.torrora.android.sdk.ui;

import java.util.TimerTask;

/**
 * Runs on the timer thread; posts message 1 to the dialog handler.
 */
public class CountdownTask extends TimerTask {
    public final CountdownDialog owner;

    public CountdownTask(CountdownDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.handler.sendEmptyMessage(1);
    }
}
