/*
 * A TextView built from code whose setTitle just sets its text as the page title.
 */
package com.torrora.android.sdk.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 页面标题栏：显示一行标题。
 */
public class QGTitleBar extends TextView {

    public QGTitleBar(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
