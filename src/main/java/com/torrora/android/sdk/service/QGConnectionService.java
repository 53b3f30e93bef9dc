package com.torrora.android.sdk.service;

import android.webkit.WebView;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.api.ApiUrls;

/**
 * Holds a WebView on the game's activity that loads the Facebook active page after a Facebook
 * login.
 */
public class QGConnectionService {
    /**
     * Replaced on each start; only the latest WebView is kept.
     */
    public WebView webView;

    public static WebView getWebView(QGConnectionService service) {
        return service.webView;
    }

    public void start() {
        // Built on the game's activity held by QuickGameSDKImpl, so an activity must be set; a
        // WebView has to be created on the main thread.
        webView = new WebView(QuickGameSDKImpl.getInstance().getActivity());
        webView.setWebViewClient(new ConnectionWebViewClient(this));
        webView.loadUrl(ApiUrls.fbActiveUrl);
    }
}
