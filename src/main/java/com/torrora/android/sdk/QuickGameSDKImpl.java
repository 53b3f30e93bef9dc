package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.product.SdkCallback;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.ConfigReader;
import com.torrora.android.sdk.storage.logcat.QuickLogger;

/**
 * SDK 核心：保存运行状态并完成实际工作。
 */
public class QuickGameSDKImpl {

    private static final QuickGameSDKImpl instance = new QuickGameSDKImpl();

    // 构建变体开关，游戏可在 init 前设置
    public static boolean isTwTomato;
    public static boolean isForSevenSenses;
    public static boolean isKoreaVersion;
    public static boolean isUseSharePath;
    public static boolean isWalletNoticeEnabled;

    public static boolean payable = true;
    public static String noticeContent;
    public static int showNode;
    public static String agreementContent;

    public Activity activity;
    public Context context;
    public String productCode;
    public String channelCode;
    public SdkCallback sdkCallback;
    public SdkConfig sdkConfig;

    public static QuickGameSDKImpl getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public SdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * Reads the product and channel codes from the manifest, starts the SDK service and fetches the
     * product config and notice on a worker thread; the callback then gets onInitFinished.
     */
    public void init(Activity activity, SdkCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.sdkCallback = callback;
        this.productCode = ConfigReader.getMetaValue(activity, "QG_PRODUCT_CODE");
        this.channelCode = ConfigReader.getMetaValue(activity, "QG_CHANNEL_CODE");
        QuickLogger.getInstance(context).start2();
        activity.startService(new Intent(activity, QuickGameSdkService.class));
        new Thread(new ProductInfoTask(this)).start();
    }

    /**
     * Where every login ends: a success (state 1) becomes the session and the saved login, then the
     * session callback gets onLoginFinished (state 0 is a failed login).
     */
    public void finishLogin(QGUserHolder holder) {
        if (holder.getStateCode() == 1) {
            SessionManager.getInstance().setSession(holder);
            SessionManager.getInstance().saveLastLogin(context, holder.getUser());
        }
        if (SessionManager.getInstance().getCallback() != null) {
            SessionManager.getInstance().getCallback().onLoginFinished(holder.getUser(), holder);
        }
    }
}
