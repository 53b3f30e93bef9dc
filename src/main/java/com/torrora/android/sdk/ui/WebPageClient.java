/*
 * Keeps link navigation of a WebFragment's WebView inside that view and ends the loading
 * indicators when a page finishes. onPageFinished hides whichever of the fragment's two listeners
 * is still set. After onDestroyView clears them, nothing is called. SSL errors fall through to the
 * default WebViewClient handling.
 */
package com.torrora.android.sdk.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
    public final WebFragment fragment;

    public WebPageClient(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.fragment.loadListener != null) {
            this.fragment.loadListener.hideLoading();
        }
        if (this.fragment.resumeListener != null) {
            this.fragment.resumeListener.hideLoading();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loads the URL in the same WebView and returns true to mark the navigation as handled
        // here.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
    }

}
