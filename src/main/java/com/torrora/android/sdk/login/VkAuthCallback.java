/*
 * Routes the VK SDK's authorization outcome to the listener field of the given VkLoginManager. The
 * field is read at call time, so a later setListener takes effect.
 */
package com.torrora.android.sdk.login;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;

public class VkAuthCallback implements VKAuthCallback {

    public final VkLoginManager manager;

    public VkAuthCallback(VkLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLogin(VKAccessToken token) {
        // Source code "14" identifies VK.
        manager.listener.onLoginSuccess(token.getUserId(), "", token.getAccessToken(), "", "14");
    }

    @Override
    public void onLoginFailed(int errorCode) {
        // Only AUTH_CANCELED maps to onCancel; any other code becomes a failure message, so code 1
        // gives "vk login failed: 1".
        if (errorCode == VKAuthCallback.AUTH_CANCELED) {
            manager.listener.onCancel();
        } else {
            manager.listener.onFailure("vk login failed: " + errorCode);
        }
    }
}
