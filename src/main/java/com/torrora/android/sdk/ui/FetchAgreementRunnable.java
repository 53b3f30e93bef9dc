/*
 * Sends the request params, with agmId taken from AnnouncementFragment.agreementId, to
 * HttpApi.agreement. When the result field is true, it serializes data.agreement back to a JSON
 * string and passes it to the fragment's handler in a message whose what is 1. Any exception along
 * the way is printed and logged, and then no message is sent.
 */
package com.torrora.android.sdk.ui;

import android.os.Message;
import android.util.Log;

import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the agreement for agreementId off the main thread, because HttpApi.agreement is a network
 * call.
 */
public class FetchAgreementRunnable implements Runnable {
    public final AnnouncementFragment fragment;

    public FetchAgreementRunnable(AnnouncementFragment announcementFragment) {
        this.fragment = announcementFragment;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("agmId", AnnouncementFragment.agreementId);
            JSONObject response = HttpApi.agreement(RequestParams.build(this.fragment.getActivity(), params));
            Log.d("AnnouncementDetailed", "serverAgreementMessage:" + response.toString());
            // A false result ends the run without a message and without a log beyond the debug
            // line above.
            if (response.getBoolean("result")) {
                String agreementJson = response.getJSONObject("data").getJSONObject("agreement").toString();
                Message message = new Message();
                message.what = 1;
                message.obj = agreementJson;
                // handleMessage is called directly, so it runs on this worker thread rather than
                // being queued.
                this.fragment.handler.handleMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            QGLog.LogException(e);
        }
    }
}
