/*
 * Sends each SDK request as a form POST and parses the reply as a JSON object. Endpoint methods
 * build their URL from the first base URL plus a path, while uorder uses ApiUrls.uorderUrl. Every
 * call goes through post, which does not throw, so callers check the result and error fields
 * instead. Each request blocks its thread for up to ten seconds to connect and ten seconds to
 * read, and the billing tasks call it from worker threads.
 */
package com.torrora.android.sdk.net;

import android.util.Log;

import com.torrora.android.sdk.api.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK 服务器接口：表单 POST，返回 JSON。
 */
public class HttpApi {

    private static final String TAG = "HttpApi";

    public static JSONObject init(Map params) {
        // The host is read on every call, so changing ApiHosts.baseUrls[0] redirects later
        // requests.
        return post(ApiHosts.baseUrls[0] + "/init", params);
    }

    public static JSONObject checkBlist(Map params) {
        return post(ApiHosts.baseUrls[0] + "/checkBlist", params);
    }

    public static JSONObject getNewPayment(Map params) {
        return post(ApiHosts.baseUrls[0] + "/getNewPayment", params);
    }

    public static JSONObject getNotice(Map params) {
        return post(ApiHosts.baseUrls[0] + "/getNotice", params);
    }

    public static JSONObject setGameRoleInfo(Map params) {
        return post(ApiHosts.baseUrls[0] + "/setGameRoleInfo", params);
    }

    public static JSONObject getBackupHost() {
        // Takes no parameters, so post sends an empty body.
        return post(ApiHosts.baseUrls[0] + "/backupHost", null);
    }

    public static JSONObject agreement(Map params) {
        return post(ApiHosts.baseUrls[0] + "/agreement", params);
    }

    public static JSONObject userAgreement(Map params) {
        return post(ApiHosts.baseUrls[0] + "/userAgreement", params);
    }

    public static JSONObject userTrash(Map params) {
        return post(ApiHosts.baseUrls[0] + "/userTrash", params);
    }

    public static JSONObject verifyGooglePlay(Map params) {
        return post(ApiHosts.baseUrls[0] + "/verifyGooglePlay", params);
    }

    public static JSONObject uorder(Map params) {
        // Unlike the other endpoints, this URL comes from ApiUrls instead of ApiHosts.
        return post(ApiUrls.uorderUrl, params);
    }

    /**
     * Posts the params as form fields; an IO or parse failure gives {"result":false,"error":message}.
     */
    public static JSONObject post(String url, Map params) {
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                // Pairs follow the map's iteration order, which is unspecified for a HashMap. Form
                // fields are matched by name, so the order does not matter.
                for (Object key : params.keySet()) {
                    Object value = params.get(key);
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // Keys and values are URL-encoded as UTF-8, and null values become empty. For
                    // example, key b with "x y" gives b=x+y, and key a with null gives a=.
                    body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Values are in milliseconds. A timeout throws and ends in the error object below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Statuses of 400 and above read the error stream so that a JSON error body can still
            // be parsed. getErrorStream can return null, which the loop condition checks.
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] chunk = new byte[4096];
                for (int n; in != null && (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
            }
            // A body that is not a JSON object, including an empty one, throws JSONException and
            // turns into the error reply.
            return new JSONObject(buffer.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "post " + url, e);
            JSONObject error = new JSONObject();
            try {
                error.put("result", false);
                // String.valueOf turns a null message into the text "null", so the error key is
                // still present.
                error.put("error", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
            return error;
        }
    }
}
