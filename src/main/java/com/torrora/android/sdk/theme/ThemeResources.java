/*
 * Static constants pointing a submit button's two background states at generated drawable resource
 * ids.
 */
package com.torrora.android.sdk.theme;

import com.torrora.android.sdk.R;

/**
 * 资源 id：表单提交按钮的可用与不可用背景。
 */
public class ThemeResources {

    public static class Drawables {
        public static final int buttonEnabled = R.drawable.qg_button_enabled;
        public static final int buttonDisabled = R.drawable.qg_button_disabled;
    }
}
