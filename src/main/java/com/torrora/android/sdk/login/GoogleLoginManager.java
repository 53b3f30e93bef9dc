/*
 * Wraps Google sign-in for an activity, keeping the options and API client in static fields. init
 * builds the options and client and reports readiness. login launches the sign-in intent, and the
 * host activity must forward onActivityResult so the result reaches handleSignInResult. Outcomes
 * go to the instance listener. logout takes one of two paths depending on apiClient.h(), and each
 * path ends in onLogout through GoogleSignOutCallback or GoogleRevokeCallback. Run init before
 * login or logout, since both use the static fields it sets.
 */
package com.torrora.android.sdk.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.utils.ResourceHelper;

public class GoogleLoginManager implements c.c.b.b.d.a.f.c_2 {
    public static c.c.b.b.d.a.f apiClient;
    public static GoogleSignInOptions signInOptions;

    public static c.c.b.b.b.a.c.c_2 signInClient;
    /**
     * Shared across instances; holds the id from the last successful sign-in and stays "" until
     * one succeeds.
     */
    public static String userId = "";

    //登录监听
    public LoginListener listener = null;

    public static LoginListener getListener(GoogleLoginManager manager) {
        return manager.listener;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Any exception while building reports onError instead of onInitSuccess; signInOptions may
     * then be set while apiClient keeps its previous value.
     */
    public void init(FragmentActivity activity, LoginListener loginListener) {
        Log.d("GoogleLoginManager", "init");
        this.listener = loginListener;
        try {
            GoogleSignInOptions.a_2 optionsBuilder = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
            optionsBuilder.b();
            // The client id is read from the string resource google_signin_client_id, which must be present.
            optionsBuilder.a(ResourceHelper.getString(activity, "google-signin-client_id"));
            optionsBuilder.c();
            GoogleSignInOptions options = optionsBuilder.a();
            signInOptions = options;
            c.c.b.b.d.a.f.a_2 clientBuilder = new c.c.b.b.d.a.f.a_2(activity);
            clientBuilder.a(activity, this);
            clientBuilder.a(c.c.b.b.b.a.a_2.g, options);
            clientBuilder.a(this);
            apiClient = clientBuilder.a();
            loginListener.onInitSuccess();
        } catch (Exception ex) {
            ex.printStackTrace();
            loginListener.onError("google service exception error.");
        }
    }

    /**
     * 在onActivityResult里调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GoogleLoginManager", "onActivityResult");
        // Only the request code that login uses is handled. An exception while reading the result
        // is only printed, so the listener hears nothing.
        if (requestCode == 9001) {
            try {
                c.c.b.b.b.a.c.d_2 result = c.c.b.b.b.a.a_2.j.a(data);
                handleSignInResult(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void handleSignInResult(c.c.b.b.b.a.c.d_2 result) {
        Log.d("GoogleLoginManager", "handleSignInResult:" + result.c());
        try {
            // On success, g() is saved to userId and sent as the user id, with c() and h() in the
            // email and token slots and source "8". On failure, the listener gets an empty message
            // and logout runs.
            if (result.c()) {
                GoogleSignInAccount acct = result.b();
                // A missing listener returns here, so userId is not updated either.
                if (this.listener == null) return;
                userId = acct.g();
                this.listener.onLoginSuccess(acct.g(), acct.c(), acct.h(), "", "8");
            } else {
                if (this.listener == null) return;
                this.listener.onFailure("");
                this.logout();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void login(Activity activity) {
        Log.d("GoogleLoginManager", "login");
        try {
            Intent signInIntent = c.c.b.b.b.a.a_2.j.a(apiClient);
            // This request code must match the one checked in onActivityResult.
            activity.startActivityForResult(signInIntent, 9001);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (this.listener == null) return;
            this.listener.onFailure("signIn exception error.");
        }

    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void logout() {
        try {
            Log.d("GoogleLoginManager", "logout");
            // When apiClient exists and h() is false, a new client is built from the current
            // activity and the saved options. Otherwise, including when apiClient is null, the
            // revoke-style call goes to apiClient.
            if ((apiClient != null) && (!apiClient.h())) {
                Log.e("GoogleLoginManager", "is not Connect:");
                c.c.b.b.b.a.c.c_2 client = c.c.b.b.b.a.c.a_2.a(QuickGameSDKImpl.getInstance().getActivity(), signInOptions);
                signInClient = client;
                client.h().a(new GoogleSignOutCallback(this));
            } else {
                c.c.b.b.b.a.a_2.j.c(apiClient).a(new GoogleRevokeCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Called when the Google API client fails to connect
    @Override
    public void a(c.c.b.b.d.b_2 connectionResult) {
        Log.d("GoogleLoginManager", "onConnectionFailed:" + connectionResult);
        listener.onError("google service connection failed");
    }
}
