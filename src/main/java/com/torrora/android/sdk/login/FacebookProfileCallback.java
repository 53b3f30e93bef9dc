/*
 * Handles a completed user-info response by storing the JSON object in FacebookLoginManager and
 * copying its fields into the ThirdUserInfo given at construction. Name and gender are also kept
 * in the manager's static state. A null object leaves everything unchanged.
 */
package com.torrora.android.sdk.login;

import android.util.Log;

import c.b.I;
import c.b.M;

import com.torrora.android.sdk.bean.ThirdUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the third-party user info from the returned user JSON object.
 */
public final class FacebookProfileCallback implements I.c_2 {
    public final ThirdUserInfo userInfo;

    public FacebookProfileCallback(ThirdUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void a(JSONObject object, M response) {
        Log.e("FacebookManager", "onCompleted");

        if (object == null) return;
        FacebookLoginManager.setUserJson(object);
        Log.e("FacebookManager", "json=" + FacebookLoginManager.getUserJson());

        // getString throws JSONException for a missing id or name, and the catch then skips every
        // later field, so userInfo can be left partly filled.
        try {
            userInfo.setFBUid(FacebookLoginManager.getUserJson().getString("id"));
            FacebookLoginManager.setUserName(FacebookLoginManager.getUserJson().getString("name"));
            userInfo.setFBUserName(FacebookLoginManager.getUserName());
            // The key is searched in the whole JSON text; when it is absent, the gender the
            // manager already held is copied into userInfo instead.
            if (FacebookLoginManager.getUserJson().toString().contains("gender")) {
                FacebookLoginManager.setGender(FacebookLoginManager.getUserJson().getString("gender"));
            }
            userInfo.setFBGender(FacebookLoginManager.getGender());
            String picUrl = FacebookLoginManager.getUserJson().optJSONObject("picture").optJSONObject("data").optString("url");
            userInfo.setFBPicUrl(picUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
