// Stands in for Twitter Kit's TwitterAuthClient: starts the Twitter authorize screen for result
// (action ACTION_AUTHORIZE, request REQUEST_CODE) and turns its answer (extras "user_id", "token",
// or "error") into the callback's result; no answer fails as canceled, as Twitter Kit has no cancel.
package com.twitter.sdk.android.core;

import android.app.Activity;
import android.content.Intent;

public class TwitterAuthClient {
    public static final String ACTION_AUTHORIZE = "signin.twitter";
    public static final int REQUEST_CODE = 9010;

    public Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.failure(new TwitterException("authorize canceled"));
        } else if (data.hasExtra("error")) {
            callback.failure(new TwitterException(data.getStringExtra("error")));
        } else {
            callback.success(new Result<>(new TwitterSession(data.getStringExtra("user_id"), data.getStringExtra("token"))));
        }
    }
}
