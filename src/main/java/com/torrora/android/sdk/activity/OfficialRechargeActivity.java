/*
 * Shows the configured official recharge page in a full-screen WebView. onCreate inflates the
 * layout, binds the views through initViews, attaches the WebView client, enables JavaScript and
 * page-fitting settings, then loads the URL. The back key walks back through the WebView history
 * first and closes the activity only when no earlier page remains.
 */
package com.torrora.android.sdk.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;

public class OfficialRechargeActivity extends FragmentActivity {

    public String tag = "OfficialRechargeActivity";
    public WebView webView;
    public FrameLayout frameLayout = null;

    public static String getTag(OfficialRechargeActivity activity) {
        return activity.tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.AnnouncementLayouts.officialRechargeActivity);
        // Must run before the WebView is configured below, since webView stays null until
        // initViews binds it.
        initViews();
        String url = SdkConfig.officialRechargeUrl;
        Log.d(tag, "URL=" + url);
        webView.setWebViewClient(new RechargeWebViewClient(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // Wide viewport together with overview mode lets the page fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        webView.loadUrl(url);

    }

    public void initViews() {
        webView = findViewById(ResourceIds.AnnouncementViewIds.rechargeWebView);
        frameLayout = findViewById(ResourceIds.AnnouncementViewIds.rechargeFrameLayout);
        frameLayout.setOnClickListener(new RechargeFrameClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history; with no history it finishes, and the false return
        // leaves the event unconsumed, as for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()){
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;

    }

}
