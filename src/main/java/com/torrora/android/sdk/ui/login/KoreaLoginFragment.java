/*
 * Korean login screen. onCreateView inflates the layout, then onActivityCreated finds the rows,
 * wires Back, the close button and free play, and creates a sign-in manager for each provider that
 * SdkConfig enables. The managers and loginCallback are state shared with other code through
 * static getters. onActivityResult passes activity results to whichever managers exist. handleBack
 * ends the login by detaching the session callback, telling the host and finishing the activity.
 */
package com.torrora.android.sdk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrora.android.sdk.login.FacebookLoginManager;
import com.torrora.android.sdk.login.GoogleLoginManager;
import com.torrora.android.sdk.login.LineLoginManager;
import com.torrora.android.sdk.login.NaverLoginManager;
import com.torrora.android.sdk.product.SdkCallback;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.ui.BaseTrashFragment;

/**
 * Login screen of the Korean build: Google, Naver, Facebook and LINE sign-in plus free play. A
 * provider's row is shown and its helper created only when the provider is enabled.
 */
public class KoreaLoginFragment extends BaseTrashFragment {
    /**
     * Tag used for this screen's debug log lines.
     */
    private final static String LOG_TAG = "LoginFragmentKorea";

    public View rootView = null;
    public TextView googleTV = null;
    public TextView naverTV = null;
    public TextView facebookTV = null;
    public TextView lineTV = null;
    public TextView freePlayTV = null;
    public FrameLayout closeFL = null;

    /**
     * Must be set with setLoginCallback before handleBack runs, because handleBack calls it
     * without a null check.
     */
    public LoginFragment.LoginCallback loginCallback = null;

    /**
     * Each helper stays null when its provider is disabled, so the getters and onActivityResult
     * may see null.
     */
    public GoogleLoginManager googleHelper = null;
    public NaverLoginManager naverHelper = null;
    public FacebookLoginManager facebookHelper = null;
    public LineLoginManager lineHelper = null;

    public static KoreaLoginFragment newInstance() {
        return new KoreaLoginFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setLoginCallback(LoginFragment.LoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView");
        // With attachToRoot false, the fragment manager adds the view itself. rootView is kept for
        // onActivityCreated, which reads it and must run after this.
        rootView = inflater.inflate(ResourceIds.AnnouncementLayouts.koreaLoginLayout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        googleTV = rootView.findViewById(ResourceIds.AnnouncementViewIds.googleTV);
        naverTV = rootView.findViewById(ResourceIds.AnnouncementViewIds.naverTV);
        facebookTV = rootView.findViewById(ResourceIds.AnnouncementViewIds.facebookTV);
        lineTV = rootView.findViewById(ResourceIds.AnnouncementViewIds.lineTV);
        freePlayTV = rootView.findViewById(ResourceIds.AnnouncementViewIds.freePlayTV);
        closeFL = rootView.findViewById(ResourceIds.AnnouncementViewIds.closeFL);

        // Focus in touch mode lets the root receive the Back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));
        closeFL.setOnClickListener(new CloseButtonClickListener(this));
        freePlayTV.setOnClickListener(new FreePlayClickListener(this));

        // Every provider follows one pattern. When its SdkConfig flag is set, a manager is made
        // and initialised with a Korea listener bound to this fragment, and the row gets a click
        // listener. Otherwise the row is hidden and the helper stays null.
        if (SdkConfig.googleLogin) {
            googleHelper = new GoogleLoginManager();
            googleHelper.init(getActivity(), new KoreaGoogleLoginListener(this));
            googleTV.setOnClickListener(new GoogleTvClickListener(this));
        } else {
            // GONE also removes the row's space from the layout.
            googleTV.setVisibility(View.GONE);
        }
        if (SdkConfig.facebookLogin) {
            facebookHelper = new FacebookLoginManager();
            // Facebook's manager takes its listener through setListener before a no-argument init,
            // while the others take the activity and listener in init.
            facebookHelper.setListener(new KoreaFacebookLoginListener(this));
            facebookHelper.init();
            facebookTV.setOnClickListener(new FacebookTvClickListener(this));
        } else {
            facebookTV.setVisibility(View.GONE);
        }
        if (SdkConfig.naverLogin) {
            naverHelper = new NaverLoginManager();
            naverHelper.init(getActivity(), new KoreaNaverLoginListener(this));
            naverTV.setOnClickListener(new NaverTvClickListener(this));
        } else {
            naverTV.setVisibility(View.GONE);
        }
        if (SdkConfig.lineLogin) {
            lineHelper = new LineLoginManager();
            lineHelper.init(getActivity(), new KoreaLineLoginListener(this));
            lineTV.setOnClickListener(new LineTvClickListener(this));
        } else {
            lineTV.setVisibility(View.GONE);
        }
    }

    /**
     * Sign-in results come back through the host activity; each helper ignores the others' codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each existing Google, Facebook or LINE helper receives every result, and Naver's helper
        // is not passed results here.
        super.onActivityResult(requestCode, resultCode, data);
        if (googleHelper != null) {
            googleHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (facebookHelper != null) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (lineHelper != null) {
            lineHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closes the login: the session callback is detached, the host told, and the activity finished.
     */
    public void handleBack() {
        // The session callback is cleared first, then the host is told, then the activity
        // finishes. getActivity must still return the host here or finish throws.
        SessionManager.getInstance().setCallback((SdkCallback) null);
        loginCallback.onClose();
        getActivity().finish();
    }

    /**
     * These static getters expose the helpers and the callback to code holding an instance. Each
     * helper getter returns null when that provider is disabled.
     */
    public static GoogleLoginManager getGoogleHelper(KoreaLoginFragment instance) {
        return instance.googleHelper;
    }

    public static NaverLoginManager getNaverHelper(KoreaLoginFragment instance) {
        return instance.naverHelper;
    }

    public static FacebookLoginManager getFacebookHelper(KoreaLoginFragment instance) {
        return instance.facebookHelper;
    }

    public static LineLoginManager getLineHelper(KoreaLoginFragment instance) {
        return instance.lineHelper;
    }

    public static LoginFragment.LoginCallback getLoginCallback(KoreaLoginFragment instance) {
        return instance.loginCallback;
    }
}
