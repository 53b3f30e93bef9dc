/*
 * Dialog button listener that answers a WebView SSL error by calling cancel on the stored
 * SslErrorHandler, which stops the load that raised the error. The which argument is ignored, so
 * it acts the same on any button it is bound to.
 */
package com.torrora.android.sdk.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final WebViewClient client;
    public final SslErrorHandler handler;

    public SslCancelListener(WebViewClient client, SslErrorHandler sslErrorHandler) {
        this.client = client;
        this.handler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        handler.cancel();
    }
}
