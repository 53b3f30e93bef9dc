package com.torrora.android.sdk.ui.login;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a short toast.
 */
public class ToastHelper {

    public static void show(Context context, String message) {
        // Must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
