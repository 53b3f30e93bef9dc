package com.torrora.android.sdk.storage;

import com.torrora.android.sdk.R;

/**
 * SDK 资源 id。
 */
public class SdkResources {

    public static class Strings {
        public static final int defaultErrorMessage = R.string.qg_default_error_message;
    }
}
