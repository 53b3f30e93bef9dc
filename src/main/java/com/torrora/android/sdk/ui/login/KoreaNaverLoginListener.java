/*
 * Receives the results a login manager reports and hands each to the owning KoreaLoginFragment's
 * LoginCallback, which it looks up through getLoginCallback on every call. Success, failure and
 * cancel each become exactly one callback call.
 */
package com.torrora.android.sdk.ui.login;

import com.torrora.android.sdk.login.EmptyLoginListener;

/**
 * Same forwarding as KoreaGoogleLoginListener: the token is dropped, and a cancel is reported through
 * onError as "cancel".
 */
public class KoreaNaverLoginListener extends EmptyLoginListener
{
    public final KoreaLoginFragment owner;

    public KoreaNaverLoginListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(String username, String token, String displayUserId, String displayUserName, String platform)
    {
        // Dropping the token moves displayUserId to the second argument; the other values keep
        // their order.
        KoreaLoginFragment.getLoginCallback(owner).onLoginSuccess(username, displayUserId, displayUserName, platform);
    }

    @Override
    public void onFailure(String description)
    {
        KoreaLoginFragment.getLoginCallback(owner).onError(description);
    }

    @Override
    public void onCancel()
    {
        KoreaLoginFragment.getLoginCallback(owner).onError("cancel");
    }
}
