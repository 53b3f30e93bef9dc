/*
 * Static wrappers over android.util.Log. The d and e methods pass the message through
 * String.valueOf, so a null message is logged as the text null. LogException logs under TAG with
 * the stack trace.
 */
package com.torrora.android.sdk.utils.log;

import android.util.Log;

/**
 * SDK 日志封装。
 */
public class QGLog {

    public static final String TAG = "QGLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void LogException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
