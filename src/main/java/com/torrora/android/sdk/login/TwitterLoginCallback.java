package com.torrora.android.sdk.login;

import com.torrora.android.sdk.thirdlogin.TwitterManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Holds the owning manager so Twitter session results can be routed back to it; no callback
 * methods are overridden here.
 */
public class TwitterLoginCallback extends Callback<TwitterSession> {

    public final TwitterManager manager;

    public TwitterLoginCallback(TwitterManager manager) {
        this.manager = manager;
    }


}
