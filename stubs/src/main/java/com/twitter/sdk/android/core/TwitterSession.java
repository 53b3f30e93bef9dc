// Stands in for Twitter Kit's TwitterSession: the user id and token the authorize screen answered.
package com.twitter.sdk.android.core;

public class TwitterSession {
    public final String userId;
    public final String authToken;

    public TwitterSession(String userId, String authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
