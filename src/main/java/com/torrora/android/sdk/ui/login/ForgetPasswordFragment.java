package com.torrora.android.sdk.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.ui.BaseTrashFragment;

/**
 * Reset-password form for the phone given by the host: a code is sent to it, then the new password
 * is submitted with that code.
 */
public class ForgetPasswordFragment extends BaseTrashFragment {
    /**
     * Host-side actions: cancel, send a code to the phone, and submit the reset with that code.
     */
    public interface ForgetPasswordListener {
        void onCancel();
        void onSendCode(String phone);
        void onSubmit(String phone, String password, String code);
    }

    public View rootView = null;
    public FrameLayout container = null;
    /**
     * Reads the new password and the code.
     */
    public RegisterFormView form = null;
    public TextView sendCodeButton = null;
    public TextView submitButton = null;
    public ForgetPasswordListener listener = null;
    public String phone = "";

    public CountDownTimer countdownTimer = null;

    /**
     * The phone is set only here, then shown read-only in onActivityCreated.
     */
    static public ForgetPasswordFragment create(String phone) {
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.phone = phone;
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setListener(ForgetPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // form is created in onActivityCreated, so that must have run before this; the timer is
        // cancelled after the form is released.
        form.release();
        // Cancelling stops ticks that would otherwise reach views that are gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here, so onCreateView must already have set rootView.
        container = rootView.findViewById(ResourceIds.AnnouncementViewIds.containerId);
        sendCodeButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.sendCodeButtonId);
        submitButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.forgetSubmitButtonId);
        // The root needs focus to receive the Back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new ForgetBackKeyListener(this));
        container.setOnClickListener(new ForgetCloseListener(this));
        sendCodeButton.setOnClickListener(new ForgetResendListener(this));
        submitButton.setOnClickListener(new ForgetSubmitListener(this));
        // The form must be created and initialised before accountInput is set below.
        form = new RegisterFormView(getActivity(), rootView);
        form.init();
        // The phone is shown, not edited: the codes go to the account typed on the login screen.
        form.accountInput.setText(phone);
        form.accountInput.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.forgetLayout, container, false);
        return rootView;
    }

    /**
     * i is in seconds. For example, 60 gives a 60000 ms timer with 60 one-second ticks, and the
     * send button stays unclickable with the disabled background.
     */
    public final void startCountdown(long i) {
        sendCodeButton.setClickable(false);
        sendCodeButton.setBackgroundResource(ResourceIds.DrawableIds.sendCodeDisabled);

        // Seconds to milliseconds with one tick per second.
        countdownTimer = new ForgetCountdownTimer(this, i * 1000, 1000);
        countdownTimer.start();
    }
}
