/*
 * Implements every LoginListener callback with an empty body, so it can be passed wherever a
 * listener is required when login events need no reaction.
 */
package com.torrora.android.sdk.login;

/**
 * Listener that ignores all events.
 */
public class EmptyLoginListener implements LoginListener {

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onLoginSuccess(String userId, String email, String token, String twitterId, String source) {

    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onInitSuccess() {
    }


}
