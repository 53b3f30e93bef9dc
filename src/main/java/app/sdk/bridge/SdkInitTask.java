package app.sdk.bridge;

import org.cocos2dx.javascript.AppActivity;

/**
 * SDK 初始化入口。
 * <p>
 * 调用 AppActivity.app.initInnerSdk() 完成初始化。
 */
public final class SdkInitTask implements Runnable {
    @Override
    public void run() {
        // Depends on AppActivity.app being set before this task runs.
        AppActivity.app.initInnerSdk();
    }
}
