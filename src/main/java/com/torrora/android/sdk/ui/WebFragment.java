/*
 * Hosts a WebView inside HWLoginActivity and drives that activity's loading indicators. onAttach
 * takes the load and resume listeners from the activity and shows one of them, chosen by the tag
 * argument. WebPageClient hides both when a page finishes, and onDestroyView hides both and drops
 * them. onResume registers the fragment with the activity, and loadData then either loads a URL or
 * renders inline HTML. Back key presses step through the WebView history first.
 */
package com.torrora.android.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.storage.SdkResources;

public class WebFragment extends BaseTrashFragment implements View.OnKeyListener {
    public String logTag = "QGWebFragment";
    public WebView webView;
    /**
     * Read from the "tag" argument: 11 shows the load indicator, 12 shows the resume indicator,
     * and any other value shows neither.
     */
    public int pageTag;
    public LoadListener loadListener;
    public ResumeListener resumeListener;

    public interface LoadListener {
        void showLoading();
        void hideLoading();
    }

    public interface ResumeListener {

        void showLoading();
        void hideLoading();

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an HWLoginActivity or this cast throws. Arguments must already be set,
        // because getArguments() is read here; a missing "tag" key reads as 0.
        HWLoginActivity loginActivity = (HWLoginActivity) activity;
        this.loadListener = loginActivity.getLoadListener();
        this.resumeListener = loginActivity.getResumeListener();
        this.pageTag = getArguments().getInt("tag");
        if (this.pageTag == 11) {
            this.loadListener.showLoading();
        } else if (this.pageTag == 12) {
            this.resumeListener.showLoading();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(this.logTag, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(this.logTag, "onResume");
        ((HWLoginActivity) getActivity()).setWebFragment(this);
    }

    @Override
    public void onDestroyView() {
        // Both indicators are hidden, whichever one was shown. The references are then cleared, so
        // WebPageClient's null checks skip them once the view is gone.
        if (this.loadListener != null) {
            this.loadListener.hideLoading();
        }
        if (this.resumeListener != null) {
            this.resumeListener.hideLoading();
        }
        this.loadListener = null;
        this.resumeListener = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d(this.logTag, "onCreateView");
        View view = layoutInflater.inflate(SdkResources.WebFragmentLayouts.webFragment, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        Log.d(this.logTag, "initView");
        // DOM storage and file access are turned on, and JavaScript is left at the WebView
        // default.
        this.webView = (WebView) view.findViewById(SdkResources.WebViewIds.fragmentWebView);
        this.webView.setWebViewClient(new WebPageClient(this));
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // One press goes back once, on key down
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        // Returning false lets the event reach other handlers, for example when the WebView has no
        // history left.
        return false;
    }

    public void loadData(String content) {
        Log.d(this.logTag, "loadData content:" + content);
        // Any string starting with "http", including one starting with "https", is loaded as a
        // URL; anything else, such as "<p>Hi</p>", is rendered as HTML. content must not be null,
        // and onCreateView must have run so that webView is set.
        if (content.startsWith("http")) {
            this.webView.loadUrl(content);
            return;
        }
        this.webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }
}
