/*
 * Done screen after a password reset. onCreateView inflates the layout and keeps its root.
 * onActivityCreated relies on that root, sending Back keys on the root to PasswordBackKeyListener
 * and taps on the container to PasswordCloseListener. The PasswordListener, with its single
 * onCancel, is kept in a public field set by setListener.
 */
package com.torrora.android.sdk.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.ui.BaseTrashFragment;

/**
 * Done screen after a password reset; Back or a tap outside returns to the login screen.
 */
public class PasswordFragment extends BaseTrashFragment {
    public interface PasswordListener {
        void onCancel();
    }

    public View rootView = null;
    public FrameLayout container = null;
    /**
     * Null until setListener is called.
     */
    public PasswordListener listener = null;

    static public PasswordFragment create() {
        return new PasswordFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        container = rootView.findViewById(ResourceIds.AnnouncementViewIds.containerId);
        // Without touch-mode focus, the root's key listener would get no Back presses.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new PasswordBackKeyListener(this));
        container.setOnClickListener(new PasswordCloseListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // With attachToRoot false, adding the view is left to the fragment manager.
        rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.passwordDoneLayout, container, false);
        return rootView;
    }
}
