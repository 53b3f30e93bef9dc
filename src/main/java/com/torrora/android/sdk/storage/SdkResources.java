package com.torrora.android.sdk.storage;

import com.torrora.android.sdk.R;

/**
 * 资源 id（R 值），web.WebResources 也指向这里。
 */
public class SdkResources {

    public static class WebViewIds {
        public static final int trashFragmentContainer = R.id.qg_trash_fragment_container;
    }
}
