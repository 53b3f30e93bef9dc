/*
 * Holds the three floating-window icon ids, a plain one plus left and right variants; FLOAT_LOGO
 * is the same id as ResourceIds.DrawableIds.notificationIcon.
 */
package com.torrora.android.sdk.resource.drawable;

import com.torrora.android.sdk.R;

/**
 * 悬浮窗图标。
 */
public class Drawables {
    public static final int FLOAT_LOGO = R.drawable.qg_float_logo;
    public static final int FLOAT_LOGO_LEFT = R.drawable.qg_float_logo_left;
    public static final int FLOAT_LOGO_RIGHT = R.drawable.qg_float_logo_right;
}
