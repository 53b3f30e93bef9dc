/*
 * Registration screen where the user types a phone number, requests a code, enters it and submits
 * after accepting the agreement. onCreateView picks a layout by QuickGameSDKImpl.isTwTomato.
 * onActivityCreated binds views, attaches the back, close, submit, agreement and send-code
 * handlers, and builds two form wrappers over the same root view. Every user action ends in the
 * RegisterListener. The send-code button stays locked by a RegisterCountdownTimer until the timer
 * finishes or the view is destroyed.
 */
package com.torrora.android.sdk.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.ui.BaseTrashFragment;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.QuickGameSdkService;

public class RegisterFragment extends BaseTrashFragment {
    public interface RegisterListener {
        /**
         * Arguments arrive as code, phone, referral code. RegisterSubmitListener passes them in
         * that order, with a null referral code unless isTwTomato is set.
         */
        void onSubmit(String code, String phone, String referCode);
        void onSendCode(String phoneNumber);
        void onCancel();
    }

    public View rootView = null;
    public FrameLayout container = null;
    public RegisterFormView form = null;
    public CheckBox agreeCheckBox = null;
    public TextView submitButton = null;
    public TextView agreementLink = null;
    public RegisterListener listener = null;
    public TextView sendCodeButton = null;
    /**
     * phoneForm supplies the number for send-code, while form supplies the account and code for
     * submit; both read from rootView.
     */
    public ResetPasswordFormView phoneForm = null;
    public String phoneNumber = "";

    /**
     * Refers to the timer from the latest startCountdown; it is null until the first send.
     */
    public CountDownTimer countdownTimer = null;
    /**
     * Static, so one service is shared by every instance and read by AgreementFetchThread. Set it
     * through setService before the agreement is fetched.
     */
    public static QuickGameSdkService service;

    static public RegisterFragment create() {
        return new RegisterFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // form is created only in onActivityCreated, so it must have run before this teardown.
        form.release();
        // A running countdown would otherwise read strings after the fragment is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void requestAgreement() {
        // Runs the network call on its own thread so the UI thread is not blocked.
        new AgreementFetchThread(this).start();
    }

    public final void bindViews() {
        container = rootView.findViewById(ResourceIds.AnnouncementViewIds.containerId);
        agreeCheckBox = rootView.findViewById(ResourceIds.AnnouncementViewIds.agreeCheckBoxId);
        submitButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.registerSubmitButtonId);
        agreementLink = rootView.findViewById(ResourceIds.AnnouncementViewIds.agreementLinkId);
        sendCodeButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.sendCodeButtonId);
    }

    public final void bindListeners() {
        // Focus on the root lets RegisterBackKeyListener receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new RegisterBackKeyListener(this));
        container.setOnClickListener(new RegisterCloseListener(this));
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        agreementLink.setOnClickListener(new RegisterAgreementListener(this));
        sendCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();
        bindListeners();
        phoneForm = new ResetPasswordFormView(getActivity(), rootView);
        form = new RegisterFormView(getActivity(), rootView);
        form.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        if (QuickGameSDKImpl.isTwTomato) {
            rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.registerLayoutTw, container, false);
        } else {
            rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.registerLayout, container, false);
        }
        return rootView;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    static public void setService(QuickGameSdkService service) {
        RegisterFragment.service = service;
    }

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    public final void startCountdown(long seconds) {
        // Locks the button before the timer starts, so a second tap cannot send another code;
        // RegisterCountdownTimer.onFinish unlocks it.
        sendCodeButton.setClickable(false);
        sendCodeButton.setBackgroundResource(ResourceIds.DrawableIds.sendCodeDisabled);

        // Both values are in milliseconds, so 60 seconds gives a 60000 ms run with one tick each
        // second.
        countdownTimer = new RegisterCountdownTimer(this, seconds * 1000, 1000);
        countdownTimer.start();
    }
}
