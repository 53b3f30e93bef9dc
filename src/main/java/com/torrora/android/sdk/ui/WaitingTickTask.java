/*
 * Timer task for AutoLoginWaitingDialog that sends message 1 to the dialog's handler once per
 * timer period.
 */
package com.torrora.android.sdk.ui;

import java.util.TimerTask;

public class WaitingTickTask extends TimerTask {
    public final AutoLoginWaitingDialog owner;

    public WaitingTickTask(AutoLoginWaitingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        this.owner.handler.sendEmptyMessage(1);
    }
}
