package com.torrora.android.sdk.view.floatmanager;

import com.torrora.android.sdk.resource.drawable.Drawables;

/**
 * Runs 10 ms after a tap on the right edge tab: brings the full icon back and opens the menu beside it.
 */
public class HideLogoTask implements Runnable {
    public final FloatManager.FloatClickListener owner;

    public HideLogoTask(FloatManager.FloatClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        FloatManager manager = FloatManager.getInstance();
        manager.logoView.setImageResource(Drawables.FLOAT_LOGO);
        manager.refreshFloatView();
    }
}
