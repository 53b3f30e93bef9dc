/*
 * Per-frame listener for a ValueAnimator whose values are FloatPoints. Each frame it writes the
 * point into the shared LayoutParams held for the logo and then asks the owner to update the
 * logo's layout.
 */
package com.torrora.android.sdk.view.floatmanager;

import android.animation.ValueAnimator;
import android.view.WindowManager;

/**
 * Copies each animated point of the settle animation into the logo's window position.
 */
public class SettleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatManager owner;
    public final WindowManager.LayoutParams params;

    public SettleUpdateListener(FloatManager floatManager, WindowManager.LayoutParams layoutParams, int type) {
        this.owner = floatManager;
        this.params = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FloatPoint point = (FloatPoint) animation.getAnimatedValue();
        // The int cast truncates toward zero, so 120.9 becomes 120.
        params.x = (int) point.getX();
        params.y = (int) point.getY();
        owner.updateLogoLayout();
    }
}
