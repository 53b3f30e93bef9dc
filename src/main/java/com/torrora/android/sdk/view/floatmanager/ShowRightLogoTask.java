package com.torrora.android.sdk.view.floatmanager;

/**
 * Runs 10 ms after a tap on the right edge tab: like ShowLogoTask, brings the full icon back and opens
 * the menu beside it.
 */
public class ShowRightLogoTask implements Runnable {
    public final FloatManager.FloatClickListener owner;

    public ShowRightLogoTask(FloatManager.FloatClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // Runs ShowLogoTask inline on this thread, so both sides behave the same.
        new ShowLogoTask(owner).run();
    }
}
