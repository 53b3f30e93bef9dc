/*
 * Runnable that logs a message and asks the QuickGameManager singleton to open its user center on
 * AppActivity.app.
 */
package app.sdk.bridge;

import android.util.Log;

import com.torrora.android.sdk.QuickGameManager;

import org.cocos2dx.javascript.AppActivity;

/**
 * 用户中心任务。
 */
public final class UserCenterTask implements Runnable {
    @Override
    public void run() {
        Log.d(AppActivity.LOG_TAG, "用户中心页面");
        QuickGameManager.getInstance().enterUserCenter(AppActivity.app);
    }
}
