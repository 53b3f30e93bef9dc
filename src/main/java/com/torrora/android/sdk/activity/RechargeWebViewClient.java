/*
 * WebViewClient for the recharge page that logs each requested URL under the activity's tag and
 * loads it itself in the same WebView. Returning true tells WebView the load was handled.
 */
package com.torrora.android.sdk.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the recharge page's links inside its WebView.
 */
public class RechargeWebViewClient extends WebViewClient {
    public final OfficialRechargeActivity activity;

    public RechargeWebViewClient(OfficialRechargeActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d(OfficialRechargeActivity.getTag(activity), "load " + url);
        webView.loadUrl(url);
        return true;
    }
}
