/*
 * Binds the announcement views and fills in the title once the agreement has arrived. It runs
 * initView on the fragment's saved rootView and then sets titleView from the fragment's title.
 * initView has to come first, because titleView is only assigned there.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;

public class UpdateTitleRunnable implements Runnable {
    public final AnnouncementHandler handler;

    public UpdateTitleRunnable(AnnouncementHandler announcementHandler) {
        this.handler = announcementHandler;
    }

    @Override
    public void run() {
        this.handler.fragment.initView(AnnouncementFragment.getRootView(this.handler.fragment));
        Log.d("AnnouncementDetailed", "title===" + AnnouncementFragment.getTitle(this.handler.fragment));
        this.handler.fragment.titleView.setText(AnnouncementFragment.getTitle(this.handler.fragment));
    }
}
