/*
 * WebView client for the connection service's pages. On an SSL certificate error it shows a dialog
 * that names the error and has only a cancel button. Any link the page follows is loaded into the
 * service's own WebView instead. The dialog is built on the SDK's current activity, so that
 * activity must be available when a certificate error arrives.
 */
package com.torrora.android.sdk.service;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.ui.SslCancelListener;

public class ConnectionWebViewClient extends WebViewClient {
    public final QGConnectionService connectionService;

    public ConnectionWebViewClient(QGConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        try {
            // Any exception while building or showing the dialog goes to the catch block, which
            // cancels the load so the handler does not stay pending.
            AlertDialog.Builder builder = new AlertDialog.Builder(QuickGameSDKImpl.getInstance().getActivity());
            String message = "SSL Certificate error.";

            // Error codes not listed keep the generic text; for example SSL_EXPIRED ends up as
            // "The certificate has expired. The page can't be opened."
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
            }
            message = message + " The page can't be opened.";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            // The handler goes to SslCancelListener, the listener for the only button, so no
            // choice in the dialog lets the load proceed.
            builder.setNegativeButton("cancel", new SslCancelListener(this, handler));
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception ex) {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            // Returning true tells WebView this client handled the URL; a null URL loads nothing.
            QGConnectionService.getWebView(this.connectionService).loadUrl(url);
        }

        return true;
    }
}
