package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * 在工作线程发送验证码、重设密码或绑定手机，拿到回复后在主线程交给 HWLoginActivity。
 */
public class AccountRequestTask implements Runnable {

    public final HWLoginActivity owner;

    public final String path;

    public final Map<String, String> fields;

    public JSONObject reply;

    public AccountRequestTask(HWLoginActivity owner, String path, Map<String, String> fields) {
        this.owner = owner;
        this.path = path;
        this.fields = fields;
    }

    @Override
    public void run() {
        if (reply != null) {
            owner.onAccountReply(path, reply);
            return;
        }
        Map<String, String> params = RequestParams.build(owner, fields);
        switch (path) {
            case "sendCode":
                reply = HttpApi.sendCode(params);
                break;
            case "resetPassword":
                reply = HttpApi.resetPassword(params);
                break;
            default:
                reply = HttpApi.bindPhone(params);
                break;
        }
        owner.getMainHandler().post(this);
    }
}
