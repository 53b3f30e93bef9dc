/*
 * Runs after the auto-login success delay. It reports onCancel to the dialog's callback when one
 * is set, then dismisses the dialog, swallowing any exception the dismissal throws.
 */
package com.torrora.android.sdk.ui;

public class DismissRunnable implements Runnable {
    public final AutoLoginWaitingDialog owner;

    public DismissRunnable(AutoLoginWaitingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        if (AutoLoginWaitingDialog.getCallback(this.owner) != null) {
            AutoLoginWaitingDialog.getCallback(this.owner).onCancel();
        }
        try {
            this.owner.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }
}
