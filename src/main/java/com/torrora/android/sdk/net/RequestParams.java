/*
 * Builds the parameter map for every SDK request. It starts with common device and session fields
 * from DeviceInfo, then adds the caller's own entries, all as strings, ready for HttpApi.post.
 */
package com.torrora.android.sdk.net;

import android.content.Context;

import com.torrora.android.sdk.storage.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装请求参数：公共的设备与会话字段加上业务参数。
 */
public class RequestParams {

    public static Map<String, String> build(Context context, Map extra) {
        Map<String, String> params = new HashMap<>();
        DeviceInfo dev = DeviceInfo.create(context);
        // String.valueOf turns a null DeviceInfo field into the text "null", unlike null extras,
        // which become "".
        params.put("sdkVersion", String.valueOf(dev.getSdkVersion()));
        params.put("gameVersion", String.valueOf(dev.getGameVersion()));
        params.put("deviceId", String.valueOf(dev.getDeviceId()));
        params.put("platform", String.valueOf(dev.getPlatform()));
        params.put("productCode", String.valueOf(dev.getProductCode()));
        params.put("channelCode", String.valueOf(dev.getChannelCode()));
        params.put("token", String.valueOf(dev.getToken()));
        params.put("time", String.valueOf(dev.getTime()));
        // the request's own fields win over the common ones (a token login sends its saved token)
        if (extra != null) {
            for (Object key : extra.keySet()) {
                Object value = extra.get(key);
                // Non-string keys are converted to strings, and null values become "". For
                // example, roleLevel null gives roleLevel="".
                params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
        return params;
    }
}
