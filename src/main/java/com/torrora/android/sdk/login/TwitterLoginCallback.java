/*
 * Forwards a Twitter session result to the listener that TwitterManager returns for the stored
 * manager. Success passes the session's user id and auth token; failure passes the exception
 * message.
 */
package com.torrora.android.sdk.login;

import com.torrora.android.sdk.thirdlogin.TwitterManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Holds the owning manager so Twitter session results are routed back to its listener.
 */
public class TwitterLoginCallback extends Callback<TwitterSession> {

    public final TwitterManager manager;

    public TwitterLoginCallback(TwitterManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // Source code "10" identifies Twitter.
        TwitterManager.getListener(manager).onLoginSuccess(result.data.getUserId(), "", result.data.getAuthToken(), "", "10");
    }

    /**
     * There is no cancel path here, so every failure goes to onFailure; the message is null if the
     * exception carries none.
     */
    @Override
    public void failure(TwitterException exception) {
        TwitterManager.getListener(manager).onFailure(exception.getMessage());
    }
}
