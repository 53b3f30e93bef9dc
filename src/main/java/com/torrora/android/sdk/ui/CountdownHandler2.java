package com.torrora.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

import com.torrora.android.sdk.resource.ResourceIds;

/**
 * Each message counts the auto-login wait down by one.
 */
public class CountdownHandler2 extends Handler {
    public final AutoLoginWaitingDialog dialog;

    public CountdownHandler2(AutoLoginWaitingDialog owner) {
        this.dialog = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        AutoLoginWaitingDialog waitingDialog = this.dialog;
        waitingDialog.countdownSeconds--;
        // At zero the timer stops, the button is hidden, the dialog can no longer be cancelled,
        // and the account switch runs with lastToken.
        if (this.dialog.countdownSeconds <= 0) {
            if (waitingDialog.countdownTimer != null) {
                this.dialog.countdownTimer.cancel();
            }
            waitingDialog.countdownTimer = null;
            // 8 is View.GONE
            this.dialog.confirmButton.setVisibility(8);
            if (this.dialog.getDialog() != null) {
                this.dialog.getDialog().setCancelable(false);
            }
            AutoLoginWaitingDialog.getCallback(waitingDialog).onAccountSwitch(this.dialog.lastToken);
            return;
        }
        // Updates the label only while the dialog is showing. For example, going from 3 to 2 shows
        // the countdown text followed by "2s", with "2s" highlighted.
        if (waitingDialog.getDialog() != null && this.dialog.getDialog().isShowing()) {
            String str = waitingDialog.getString(ResourceIds.StringResources.autoLoginCountdown) + " " + this.dialog.countdownSeconds + "s";
            waitingDialog.confirmButton.setText(AutoLoginWaitingDialog.buildHighlightedText(waitingDialog, str, this.dialog.countdownSeconds + "s"));
        }
    }

}
