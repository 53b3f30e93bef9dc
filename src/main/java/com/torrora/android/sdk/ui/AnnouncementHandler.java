package com.torrora.android.sdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the agreement (what 1, obj its JSON text) and shows it on the main thread.
 */
public class AnnouncementHandler extends Handler {
    public final AnnouncementFragment fragment;

    public AnnouncementHandler(AnnouncementFragment announcementFragment) {
        // Bound to the main looper, so messages and posted runnables run on the main thread
        // whichever thread sends them.
        super(Looper.getMainLooper());
        this.fragment = announcementFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        try {
            // Malformed JSON is only logged, and the title and content are left unchanged.
            JSONObject agreement = new JSONObject((String) message.obj);
            // optString gives an empty string for a missing key instead of throwing.
            AnnouncementFragment.setTitle(fragment, agreement.optString("title"));
            AnnouncementFragment.setContent(fragment, agreement.optString("content"));
            // FetchAgreementRunnable calls this on its worker thread; the views change on the main thread.
            post(new UpdateTitleRunnable(this));
        } catch (JSONException e) {
            QGLog.LogException(e);
        }
    }
}
