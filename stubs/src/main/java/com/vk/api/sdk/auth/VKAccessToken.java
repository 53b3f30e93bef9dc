// Stands in for the VK SDK's VKAccessToken: the user id and token the VK login screen answered.
package com.vk.api.sdk.auth;

public class VKAccessToken {
    public final String userId;
    public final String accessToken;

    public VKAccessToken(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
