/*
 * Collects SDK, game, device-identity, product, channel and session values into one snapshot
 * object through the static factory create. create reads the versions from ConfigReader, the three
 * device identifiers from DeviceIdHelper, the product and channel codes from the SDK singleton and
 * the token from the current session, and falls back to a token generated from the creation
 * timestamp. The fields are public and also exposed through getters, and toString prints every
 * field except the token's actual value.
 */
package com.torrora.android.sdk.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.service.SessionManager;

import device.identity.helper.core.DeviceIdHelper;

public class DeviceInfo {

    public int sdkVersion;

    public int gameVersion; // application version

    public String deviceId; // mobile device id

    public int platform; // always 1 on this platform

    public String productCode;

    public String channelCode;

    /**
     * Holds the current session's token when that token is non-empty; otherwise create fills it
     * with a token generated from time.
     */
    public String token;

    public String serialNum;

    public String devIDShort;

    /**
     * Milliseconds since the epoch, taken once in create, and the same value seeds the fallback
     * token.
     */
    public long time; // timestamp

    // Getters
    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getPlatform() {
        return platform;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getToken() {
        return token;
    }

    public long getTime() {
        return time;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getDevIDShort() {
        return devIDShort;
    }

    @Override
    public String toString() {
        // serialNum and devIDShort are printed without quotes, unlike the other string fields.
        return "QGDeviceInfo{" +
                "sdkVersion=" + sdkVersion +
                ", gameVersion=" + gameVersion +
                ", deviceId='" + deviceId + '\'' +
                ", serialNum=" + serialNum +
                ", devIDShort=" + devIDShort +
                ", platform=" + platform +
                ", productCode='" + productCode + '\'' +
                ", channelCode='" + channelCode + '\'' +
                // the token is masked so it does not end up in logs
                ", token='" + (token == null ? null : "***") + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Collects the device, game and session info.
     *
     * @return a device info.
     */
    public static DeviceInfo create(Context context) {
        DeviceInfo dev = new DeviceInfo();
        dev.sdkVersion = ConfigReader.getSdkVersion();
        dev.gameVersion = ConfigReader.getGameVersion(context);
        dev.serialNum = DeviceIdHelper.getInstance().getSerialNum(context);
        dev.devIDShort = DeviceIdHelper.getInstance().getDevIDShort(context);
        dev.deviceId = DeviceIdHelper.getInstance().getDeviceId(context);
        dev.platform = 1;
        dev.productCode = QuickGameSDKImpl.getInstance().getProductCode();
        dev.channelCode = QuickGameSDKImpl.getInstance().getChannelCode();
        dev.time = System.currentTimeMillis();
        // If getSession returns null, the token stays null here and the check below replaces it.
        if (SessionManager.getInstance().getSession() != null) {
            dev.token = SessionManager.getInstance().getSession().getToken();
        }
        // TextUtils.isEmpty is true for both null and "", so a session whose token is empty also
        // gets a generated one; for example, a time of 12345 makes the call
        // generateToken("12345").
        if (TextUtils.isEmpty(dev.token)) {
            dev.token = ConfigReader.generateToken(dev.time + "");
        }
        // The full snapshot is logged through toString, then the two identifiers are logged again
        // on their own lines.
        Log.d("quickgameservice", "deviceInfo=" + dev.toString());
        Log.d("quickgameservice", "serialNum=" + dev.serialNum);
        Log.d("quickgameservice", "devIDShort=" + dev.devIDShort);
        return dev;
    }

}
