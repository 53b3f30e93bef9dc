package com.torrora.android.sdk.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;

/**
 * 读取 manifest 配置与版本信息。
 */
public class ConfigReader {

    public static final int SDK_VERSION = 1;

    /**
     * Reads a manifest meta-data value, "unknown" when it is absent.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data. Values of any type come back as
            // text, e.g. an integer 5 as "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            Log.e("ConfigReader", "getMetaValue " + key, e);
        }
        // Also returned when the lookup throws, so an absent key and a failed lookup look the
        // same.
        return "unknown";
    }

    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * The game's versionCode, 0 when it can't be read.
     */
    public static int getGameVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A fallback token for requests made before a login: the MD5 of the seed.
     */
    public static String generateToken(String seed) {
        try {
            StringBuilder sb = new StringBuilder();
            // The 16-byte digest becomes 32 lowercase hex characters; %02x keeps leading zeros, so
            // byte 0x0a gives "0a".
            for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the seed comes back unhashed; a null seed also lands
            // here and returns null.
            return seed;
        }
    }
}
