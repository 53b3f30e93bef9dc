/*
 * Sends the account deletion request off the main thread by posting the current uid with tStatus 1
 * through HttpApi.userTrash. A true "result" clears the session callback and shows
 * TrashResultFragment; a false one finishes the activity. Any exception, including a missing
 * "result" field, is only logged.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;

import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.HashMap;

import org.json.JSONObject;

public class TrashRequestTask implements Runnable {
    public final TrashAccountFragment owner;

    public TrashRequestTask(TrashAccountFragment trashAccountFragment) {
        this.owner = trashAccountFragment;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> rawParams = new HashMap<>();
            rawParams.put("uid", SessionManager.getInstance().getSession().getUser().getUid());
            rawParams.put("tStatus", 1);
            JSONObject result = HttpApi.userTrash(RequestParams.build(this.owner.getActivity(), rawParams));
            Log.d(this.owner.logTag, "trashResult:" + result.toString());
            if (result.getBoolean("result")) {
                SessionManager.getInstance().setCallback(null);
                TrashResultFragment fragment = TrashResultFragment.newInstance();
                this.owner.showFragment(fragment);
            } else {
                Log.d(this.owner.logTag, "变更失败");
                this.owner.getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            QGLog.LogException(e);
        }
    }
}
