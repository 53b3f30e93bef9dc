/*
 * Sets the owner's shared sdkConfig, which routePayment later reads, and then fetches the notice
 * before posting the init result to the main looper.
 */
package com.torrora.android.sdk;

import android.os.Handler;
import android.os.Looper;

import com.torrora.android.sdk.product.SdkConfig;

/**
 * 在工作线程获取产品配置与公告，完成后回到主线程通知初始化结果。
 */
public class ProductInfoTask implements Runnable {

    public final QuickGameSDKImpl owner;

    public ProductInfoTask(QuickGameSDKImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sdkConfig = SdkConfig.fetchProductInfo(owner.getContext());
        SdkConfig.fetchNotice(owner.getContext());
        // Init succeeds only when the product config is non-null; the notice fetch has no effect
        // on the result.
        new Handler(Looper.getMainLooper()).post(new InitFinishedTask(owner, owner.sdkConfig != null));
    }
}
