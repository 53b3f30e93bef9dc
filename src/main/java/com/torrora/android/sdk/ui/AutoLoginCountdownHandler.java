/*
 * Counts down the auto-login wait of an AutoLoginWaitingDialog by one per message. At zero it
 * stops the timer, hides the switch button, makes the dialog non-cancelable and reports lastToken
 * through the dialog's callback. Before zero it rewrites the button label with the seconds left
 * highlighted.
 */
package com.torrora.android.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrora.android.sdk.resource.ResourceIds;

public class AutoLoginCountdownHandler extends Handler {
    public final AutoLoginWaitingDialog dialog;

    public AutoLoginCountdownHandler(AutoLoginWaitingDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void handleMessage(Message message) {
        this.dialog.countdownSeconds--;
        // Uses <= so a count already at or below zero also finishes: 1 becomes 0 here and the
        // finish branch runs.
        if (this.dialog.countdownSeconds <= 0) {
            if (this.dialog.countdownTimer != null) {
                this.dialog.countdownTimer.cancel();
            }
            this.dialog.countdownTimer = null;
            this.dialog.switchButton.setVisibility(View.GONE);
            if (this.dialog.getDialog() != null) {
                this.dialog.getDialog().setCancelable(false);
            }
            AutoLoginWaitingDialog.getCallback(this.dialog).onAccountSwitch(this.dialog.lastToken);
            return;
        }
        if (this.dialog.getDialog() != null && this.dialog.getDialog().isShowing()) {
            // With 5 seconds left the label is the countdown string, a space, then "5s", and "5s"
            // is passed as the part to highlight.
            String label = this.dialog.getString(ResourceIds.StringResources.autoLoginCountdown) + " " + this.dialog.countdownSeconds + "s";
            this.dialog.switchButton.setText(AutoLoginWaitingDialog.buildHighlightedText(this.dialog, label, this.dialog.countdownSeconds + "s"));
        }
    }

}
