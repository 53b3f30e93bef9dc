/*
 * Shows one agreement as a title and an HTML body on a detail screen. onCreateView inflates the
 * layout into rootView and calls loadAgreement, which runs FetchAgreementRunnable on a new thread;
 * that runnable hands the fetched agreement JSON to handler, an AnnouncementHandler built with
 * this fragment. UpdateTitleRunnable later calls initView on rootView and sets titleView from
 * title. The static getters and setters let these helper classes read and write title, content and
 * rootView. initView loads content into the web view, so content has to be set before initView
 * runs.
 */
package com.torrora.android.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.storage.SdkResources;

public class AnnouncementFragment extends BaseTrashFragment {
    public Handler handler = new AnnouncementHandler(this);
    /**
     * Static, so every instance shares it. FetchAgreementRunnable sends it as the agmId request
     * parameter.
     */
    public static String agreementId = "1";
    public TextView titleView;
    public WebView contentView;
    public View rootView;
    public Button okButton;
    public String title;
    public String content;

    public static String getContent(AnnouncementFragment fragment) {
        return fragment.content;
    }

    public static View getRootView(AnnouncementFragment fragment) {
        return fragment.rootView;
    }

    public static String getTitle(AnnouncementFragment fragment) {
        return fragment.title;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static String setContent(AnnouncementFragment fragment, String content) {
        fragment.content = content;
        return content;
    }

    public static String setTitle(AnnouncementFragment fragment, String title) {
        fragment.title = title;
        return title;
    }

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    /**
     * Always returns false, so this fragment never claims the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("AnnouncementDetailed", "onCreateView");
        // Inflated without a parent, so layout params from the container are not applied. rootView
        // is kept so that initView can bind its children later, once the fetch is done.
        rootView = layoutInflater.inflate(ResourceIds.AnnouncementLayouts.announcementDetail, null);
        // The fetch starts before the view is returned, and views inside rootView stay unbound
        // until initView runs.
        loadAgreement();
        return this.rootView;
    }

    public void initView(View view) {
        Log.d("AnnouncementDetailed", "initView");
        this.okButton = (Button) view.findViewById(ResourceIds.AnnouncementViewIds.announcementOkButton);
        this.contentView = (WebView) view.findViewById(SdkResources.WebViewIds.announcementWebView);
        this.contentView.setWebViewClient(new AnnouncementWebClient(this));
        this.contentView.getSettings().setJavaScriptEnabled(true);
        this.contentView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.contentView.getSettings().setAllowFileAccess(true);
        // content is rendered as inline UTF-8 HTML rather than fetched from a URL.
        this.contentView.loadDataWithBaseURL("", this.content, "text/html", "utf-8", "");
        this.titleView = (TextView) view.findViewById(ResourceIds.AnnouncementViewIds.announcementTitle);
        this.okButton.setOnClickListener(new AnnouncementOkListener(this));
    }

    public void loadAgreement() {
        // Each call starts a new thread, so calling it twice starts two separate fetches.
        new Thread(new FetchAgreementRunnable(this)).start();
    }

}
