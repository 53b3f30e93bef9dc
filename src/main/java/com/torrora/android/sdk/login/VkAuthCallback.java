package com.torrora.android.sdk.login;

import com.vk.api.sdk.auth.VKAuthCallback;

/**
 * Links VK auth results back to the manager.
 */
public class VkAuthCallback implements VKAuthCallback {

    public final VkLoginManager manager;

    public VkAuthCallback(VkLoginManager manager) {
        this.manager = manager;
    }


}
