/*
 * Runnable that logs a start message and asks the QuickGameManager singleton to begin login
 * against the shared AppActivity.app.
 */
package app.sdk.bridge;

import android.util.Log;

import com.torrora.android.sdk.QuickGameManager;

import org.cocos2dx.javascript.AppActivity;

/**
 * 登录任务。
 */
public final class LoginTask implements Runnable {
    @Override
    public void run() {
        Log.d(AppActivity.LOG_TAG, "开始登录");
        QuickGameManager.getInstance().login(AppActivity.app);
    }
}
