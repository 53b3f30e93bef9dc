package com.torrora.android.sdk.utils;

import android.content.Context;

import com.torrora.android.sdk.storage.ConfigReader;

public class ResourceHelper {

    /**
     * The manifest meta-data of that name, else the string resource of that name with '-' as '_'
     * (resource names cannot hold '-'); null when neither exists.
     */
    public static String getString(Context context, String name) {
        String value = ConfigReader.getMetaValue(context, name);
        // Any value other than "unknown", null included, is returned without the resource lookup.
        if (!"unknown".equals(value)) return value;
        // getIdentifier gives 0 when absent; e.g. "app-id" looks up string app_id.
        int id = context.getResources().getIdentifier(name.replace('-', '_'), "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
