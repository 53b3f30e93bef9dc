package com.torrora.android.sdk.ui.login;

import com.torrora.android.sdk.login.EmptyLoginListener;

/**
 * Forwards a provider's results to the login screen's callback as KoreaGoogleLoginListener does: the
 * user id, the token (in the display-id slot) and the source code; a cancel is an error "cancel".
 */
public class FragmentLoginForwarder extends EmptyLoginListener {

    public final LoginFragment owner;

    public FragmentLoginForwarder(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(String username, String token, String displayUserId, String displayUserName, String platform) {
        // The token is not passed on. The callback gets username, displayUserId, displayUserName
        // and platform.
        LoginFragment.getLoginCallback(owner).onLoginSuccess(username, displayUserId, displayUserName, platform);
    }

    @Override
    public void onFailure(String description) {
        LoginFragment.getLoginCallback(owner).onError(description);
    }

    @Override
    public void onCancel() {
        // Hosts can tell a cancel from a real failure only by the text "cancel".
        LoginFragment.getLoginCallback(owner).onError("cancel");
    }
}
