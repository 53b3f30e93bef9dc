/*
 * One instance runs twice: on a worker thread it performs the request, then it reposts itself to
 * the activity's main handler for the reply.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.net.ApiHosts;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * 在工作线程向服务器登录（或发送验证码、重设密码、绑定手机），拿到回复后再在主线程运行一次，把回复交给 HWLoginActivity。
 */
public class LoginRequestTask implements Runnable {

    public final HWLoginActivity owner;

    public final String path;

    public final Map<String, String> fields;

    /**
     * Null marks the first run; setting it before the repost switches run to dispatching.
     */
    public JSONObject reply;

    public LoginRequestTask(HWLoginActivity owner, String path, Map<String, String> fields) {
        this.owner = owner;
        this.path = path;
        this.fields = fields;
    }

    @Override
    public void run() {
        if (reply != null) {
            // Only these three paths go to onAccountReply; every other path, including register
            // and thirdLogin, is handled as a login.
            if ("sendCode".equals(path) || "resetPassword".equals(path) || "bindPhone".equals(path)) {
                owner.onAccountReply(path, reply);
            } else {
                owner.onLoginReply(reply);
            }
            return;
        }
        Map<String, String> params = RequestParams.build(owner, fields);
        // The URL is the first entry of ApiHosts.baseUrls, a slash and the path; for example, path
        // login gives that base followed by /login.
        reply = HttpApi.post(ApiHosts.baseUrls[0] + "/" + path, params);
        owner.getMainHandler().post(this);
    }
}
