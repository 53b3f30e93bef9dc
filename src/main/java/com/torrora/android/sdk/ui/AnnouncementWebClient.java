/*
 * Shows an alert dialog for each SSL error on the agreement page, giving the error's primary code
 * and a single cancel button.
 */
package com.torrora.android.sdk.ui;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the agreement page: an SSL error is shown and the page is not loaded.
 */
public class AnnouncementWebClient extends WebViewClient {
    public final AnnouncementFragment fragment;

    public AnnouncementWebClient(AnnouncementFragment announcementFragment) {
        this.fragment = announcementFragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("SSL Certificate Error");
        builder.setMessage("SSL certificate error " + error.getPrimaryError() + ". The page can't be opened.");
        // The SslErrorHandler is handed to the cancel button's listener, and nothing in this
        // method calls proceed or cancel on it.
        builder.setNegativeButton("cancel", new SslCancelListener(this, handler));
        builder.create().show();
    }
}
