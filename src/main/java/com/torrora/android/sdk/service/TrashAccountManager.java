/*
 * Opens the account-deletion screen for the logged-in user, after checking the current session
 * held by SessionManager.
 */
package com.torrora.android.sdk.service;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.torrora.android.sdk.activity.TrashAccountActivity;

public class TrashAccountManager {
    public static TrashAccountManager instance;
    public TrashAccountManager() {
    }

    /**
     * Creates the shared manager on the first call and returns that same object on later calls.
     */
    public static TrashAccountManager getInstance() {
        Log.d("TrashAccountManager", "DestroyAccountManager.getInstance");
        if(instance == null){
            instance = new TrashAccountManager();
        }
         return instance;
    }

    public void destroyAccount(Activity activity) {
        Log.d("TrashAccountManager", "DestroyAccountManager.destroyAccount");

        // With no login info or no user, nobody is logged in, so a short toast asks the user to
        // log in first and nothing opens.
        if(SessionManager.getInstance().getLoginInfo() == null || SessionManager.getInstance().getLoginInfo().getUser() == null){
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Guest accounts get a toast saying guests cannot delete their account; only non-guest
        // users reach TrashAccountActivity.
        if (SessionManager.getInstance().getLoginInfo().getUser().isGuest()){
            Toast.makeText(activity, "游客没有销毁账号功能", Toast.LENGTH_SHORT).show();
            return;
        }
        else {
            Intent mainIntent = new Intent(activity, TrashAccountActivity.class);
            activity.startActivity(mainIntent);
        }

    }
}
