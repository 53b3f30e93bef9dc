package com.torrora.android.sdk.net;

import android.content.Context;

import com.torrora.android.sdk.storage.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装请求参数：业务参数加上公共的设备与会话字段。
 */
public class RequestParams {

    public static Map<String, String> build(Context context, Map extra) {
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            for (Object key : extra.keySet()) {
                Object value = extra.get(key);
                params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
        DeviceInfo dev = DeviceInfo.create(context);
        params.put("sdkVersion", String.valueOf(dev.getSdkVersion()));
        params.put("gameVersion", String.valueOf(dev.getGameVersion()));
        params.put("deviceId", String.valueOf(dev.getDeviceId()));
        params.put("platform", String.valueOf(dev.getPlatform()));
        params.put("productCode", String.valueOf(dev.getProductCode()));
        params.put("channelCode", String.valueOf(dev.getChannelCode()));
        params.put("token", String.valueOf(dev.getToken()));
        params.put("time", String.valueOf(dev.getTime()));
        return params;
    }
}
