/*
 * Runnable that logs a start message and asks the QuickGameManager singleton to log out against
 * the shared AppActivity.app.
 */
package app.sdk.bridge;

import android.util.Log;

import com.torrora.android.sdk.QuickGameManager;

import org.cocos2dx.javascript.AppActivity;

/**
 * 注销任务。
 */
public final class LogoutTask implements Runnable {
    @Override
    public void run() {
        Log.d(AppActivity.LOG_TAG, "开始注销");
        QuickGameManager.getInstance().logout(AppActivity.app);
    }
}
