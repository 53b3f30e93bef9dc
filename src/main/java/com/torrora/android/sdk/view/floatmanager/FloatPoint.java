/*
 * Immutable animation value: a window position plus a vertical velocity and acceleration. The
 * two-argument constructor sets both of those to zero, and PositionEvaluator builds every
 * interpolated point that way.
 */
package com.torrora.android.sdk.view.floatmanager;

/**
 * An animated logo position, with the vertical start velocity and acceleration the evaluators read.
 */
public class FloatPoint {
    public final float x;
    public final float y;
    public final float velocityY;
    public final float accelerationY;

    public FloatPoint(float x, float y, float velocityX, float velocityY, float accelerationX, float accelerationY) {
        this.x = x;
        this.y = y;
        this.velocityY = velocityY;
        this.accelerationY = accelerationY;
    }

    public FloatPoint(float x, float y) {
        this(x, y, 0f, 0f, 0f, 0f);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public float getAccelerationY() {
        return accelerationY;
    }
}
