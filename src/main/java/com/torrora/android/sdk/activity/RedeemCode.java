/*
 * Activity whose whole content is a WebView built in code. It renders the HTML held in
 * QuickGameSDKImpl.agreementContent only when the intent's type extra is AGREEMENT; otherwise
 * nothing is loaded.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.torrora.android.sdk.QuickGameSDKImpl;

/**
 * 文本页面：type 为 "AGREEMENT" 时显示用户协议。
 */
public class RedeemCode extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if ("AGREEMENT".equals(getIntent().getStringExtra("type"))) {
            webView.loadDataWithBaseURL("", QuickGameSDKImpl.agreementContent, "text/html", "utf-8", "");
        }
    }
}
