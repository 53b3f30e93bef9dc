/*
 * Holds an optional title bar and a title waiting to be shown. setPendingTitle ignores empty
 * messages and applies a non-empty one to the title bar when present, otherwise keeping it
 * pending; it shows the message as a toast in both cases.
 */
package com.torrora.android.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.ui.login.ToastHelper;
import com.torrora.android.sdk.view.QGTitleBar;

/**
 * Base for the account deletion screens; subclasses say what Back does.
 */
public abstract class BaseTrashFragment extends Fragment implements View.OnClickListener{

    public QGTitleBar titleBar;
    public String pendingTitle;

    public abstract boolean onBackPressed();

    public void setPendingTitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.pendingTitle = message;
            if (this.titleBar != null) {
                this.titleBar.setTitle(this.pendingTitle);
                // Cleared once applied, so after this method pendingTitle holds a value only while
                // no title bar exists.
                pendingTitle = null;
            }
            ToastHelper.show(QuickGameSDKImpl.getInstance().getActivity(), message);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
