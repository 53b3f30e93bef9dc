package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Context;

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
}
