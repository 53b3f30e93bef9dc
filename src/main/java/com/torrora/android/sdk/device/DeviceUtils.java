/*
 * Static helpers that read device facts from Android system services and the default locale:
 * country, Wi-Fi MAC, language, screen size, IMSI, network type and the secure Android id. Each
 * one reads on demand and keeps no state. Several return a fallback value instead of throwing.
 */
package com.torrora.android.sdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 设备信息工具。
 */
public class DeviceUtils {

    /**
     * The advertising id; empty, since no advertising service is bound here.
     */
    public static String getAdId(Context context) {
        return "";
    }

    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Tries the SIM country first and upper-cases it. With no telephony service or an empty
        // SIM country, the default locale's country is used instead; for example, SIM "kr" gives
        // "KR".
        String country = tm == null ? null : tm.getSimCountryIso();
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country.toUpperCase(Locale.ROOT);
    }

    public static String getWifiMac(Context context) {
        try {
            // Uses the application context for the Wi-Fi service. Any exception, including a null
            // service, gives "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return {width, height, dpi}
     */
    public static int[] getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sizes are raw pixels from the current display metrics. For example, a phone could yield
        // {1080, 2340, 440}.
        return new int[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the subscriber id can throw without the needed permission. Both that
            // exception and a null result give "".
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns "none" when there is no active network; otherwise it returns the network's type
        // name, such as WIFI or MOBILE.
        return info == null ? "none" : info.getTypeName();
    }

    public static String getDeviceId(Context context) {
        // Unlike the helpers above, this has no fallback, so whatever the resolver returns,
        // including null, is passed on.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
