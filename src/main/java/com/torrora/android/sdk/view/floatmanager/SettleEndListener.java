package com.torrora.android.sdk.view.floatmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

/**
 * When the logo has settled at an edge: full icon on that side, position saved, idle timer restarted.
 */
public class SettleEndListener extends AnimatorListenerAdapter {
    public final FloatManager owner;
    public final WindowManager.LayoutParams params;

    public SettleEndListener(FloatManager floatManager, WindowManager.LayoutParams layoutParams) {
        this.owner = floatManager;
        this.params = layoutParams;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Left of the screen middle gives state 2, else 3; e.g. on a 1080 px wide screen x 539
        // gives 2, x 540 gives 3.
        owner.setLogoState(params.x < owner.displayMetrics.widthPixels / 2 ? 2 : 3);
        owner.savePosition(params.x, params.y);
        // Removing first leaves one pending task, so the 3 second countdown starts from this
        // settle.
        owner.handler.removeCallbacks(owner.changeStateTask);
        owner.handler.postDelayed(owner.changeStateTask, 3000);
    }
}
