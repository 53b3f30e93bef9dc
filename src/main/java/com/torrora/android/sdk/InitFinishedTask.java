/*
 * Runnable that passes the stored init result to the owner's SDK callback, read when it runs; with
 * no callback set, nothing happens.
 */
package com.torrora.android.sdk;

/**
 * 主线程上把初始化结果交给游戏回调。
 */
public class InitFinishedTask implements Runnable {

    public final QuickGameSDKImpl owner;

    public final boolean success;

    public InitFinishedTask(QuickGameSDKImpl owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (owner.getSdkCallback() != null) {
            owner.getSdkCallback().onInitFinished(success);
        }
    }
}
