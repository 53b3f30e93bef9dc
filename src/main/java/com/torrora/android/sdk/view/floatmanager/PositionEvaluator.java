package com.torrora.android.sdk.view.floatmanager;

import android.animation.TypeEvaluator;

/**
 * Moves the logo in a straight line from the start point to the end point.
 */
public class PositionEvaluator implements TypeEvaluator<FloatPoint> {
    public final FloatManager owner;

    public PositionEvaluator(FloatManager floatManager) {
        this.owner = floatManager;
    }

    @Override
    public FloatPoint evaluate(float fraction, FloatPoint start, FloatPoint end) {
        // Linear interpolation; e.g. x from 0 to 200 at fraction 0.25 gives 50. The result carries
        // no velocity.
        return new FloatPoint(start.getX() + (end.getX() - start.getX()) * fraction,
                start.getY() + (end.getY() - start.getY()) * fraction);
    }
}
