/*
 * Adapts login-manager results to the owning KoreaLoginFragment's LoginCallback, looked up through
 * getLoginCallback on every call. A success is forwarded without its token, a failure passes its
 * description to onError, and a cancel also goes to onError, as the text "cancel".
 */
package com.torrora.android.sdk.ui.login;

import com.torrora.android.sdk.login.EmptyLoginListener;

public class KoreaGoogleLoginListener extends EmptyLoginListener
{
    public final KoreaLoginFragment owner;

    public KoreaGoogleLoginListener(KoreaLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(String username, String token, String displayUserId, String displayUserName, String platform)
    {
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
