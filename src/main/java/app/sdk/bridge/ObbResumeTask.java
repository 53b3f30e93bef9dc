/*
 * Runnable that, on resume, passes the static StartActivity.app to the static downloader client
 * stub. The activity given to the constructor is only stored, because run reads static fields.
 */
package app.sdk.bridge;

import android.util.Log;

import org.cocos2dx.javascript.StartActivity;

/**
 * 恢复时把 StartActivity.app 交给下载客户端 stub。
 */
public class ObbResumeTask implements Runnable {

    public final StartActivity activity;

    public ObbResumeTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("Obb", "onResume connect");
        // The stub is a static field that may be null, and the call is skipped in that case.
        if (null != StartActivity.mDownloaderClientStub) {
            StartActivity.mDownloaderClientStub.a(StartActivity.app);
        }
    }
}
