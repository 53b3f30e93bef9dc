/*
 * Screen that asks for a phone number to bind. onCreateView inflates one of two layouts by
 * QuickGameSDKImpl.isTwTomato. onActivityCreated then finds the container and the submit button,
 * attaches the back-key, close and submit handlers, and wraps the root in a ResetPasswordFormView
 * that supplies the typed number. Both submit and cancel go to the PhoneBindListener, which must
 * be set before the user can act.
 */
package com.torrora.android.sdk.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.ui.BaseTrashFragment;
import com.torrora.android.sdk.resource.ResourceIds;

public class PhoneBindFragment extends BaseTrashFragment {
    public interface PhoneBindListener {
        void onSubmitPhone(String phone);
        void onCancel();
    }

    public View rootView = null;
    public FrameLayout container = null;
    public ResetPasswordFormView phoneForm = null;
    public TextView submitButton = null;
    public PhoneBindListener listener = null;

    static public PhoneBindFragment create() {
        return new PhoneBindFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void bindViews() {
        container = rootView.findViewById(ResourceIds.AnnouncementViewIds.containerId);
        submitButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.phoneSubmitButtonId);
    }

    public final void bindListeners() {
        // The root must be focusable and hold focus, or its OnKeyListener never receives the back
        // key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new PhoneBackKeyListener(this));
        // A click on the container counts as closing the screen.
        container.setOnClickListener(new PhoneCloseListener(this));
        submitButton.setOnClickListener(new PhoneSubmitListener(this));
    }

    public void setListener(PhoneBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view from onCreateView is already present, so lookups succeed here.
        super.onActivityCreated(savedInstanceState);

        bindViews();
        bindListeners();
        phoneForm = new ResetPasswordFormView(getActivity(), rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        if (QuickGameSDKImpl.isTwTomato) {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.phoneLayoutTw, container, false);
        } else {
            rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.phoneLayout, container, false);
        }
        return rootView;
    }
}
