/*
 * Wraps a VelocityTracker that is created lazily by the first addMovement. computeVelocity must
 * run after the movements and before the getters are read. Until any movement arrives, every
 * getter returns 0.
 */
package com.torrora.android.sdk.view.floatmanager;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Drag velocity of the logo in pixels per second.
 */
public class VelocityHelper {
    public VelocityTracker tracker;

    public void addMovement(MotionEvent event) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
    }

    public void computeVelocity() {
        if (tracker != null) {
            tracker.computeCurrentVelocity(1000);
        }
    }

    public float getXVelocity() {
        return tracker == null ? 0f : tracker.getXVelocity();
    }

    public float getYVelocity() {
        return tracker == null ? 0f : tracker.getYVelocity();
    }

    public float getSpeed() {
        // This is the magnitude of the velocity vector; for example, 300 and 400 px/s give 500.
        return (float) Math.hypot(getXVelocity(), getYVelocity());
    }

    public float getDirectionX() {
        // Returns -1, 0 or 1 according to the sign of the horizontal velocity.
        return Math.signum(getXVelocity());
    }

    public void reset() {
        if (tracker != null) {
            // clear keeps the tracker for reuse, so a later drag starts with no samples.
            tracker.clear();
        }
    }
}
