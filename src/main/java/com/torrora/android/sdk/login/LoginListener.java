package com.torrora.android.sdk.login;

public interface LoginListener {
    /**
     * 取消登录
     */
    void onCancel();

    /**
     * 登录失败
     *
     * @param msg 错误信息
     */
    void onFailure(String msg);

    /**
     * 通用错误
     *
     * @param msg 错误信息
     */
    void onError(String msg);

    /**
     * Each platform fills only its own slots and passes "" for the rest; source names the
     * platform.
     */
    void onLoginSuccess(String userId, String email, String token, String twitterId, String source);

    /**
     * 登出
     */
    void onLogout();

    /**
     * 第三方平台初始化成功
     */
    void onInitSuccess();

}
