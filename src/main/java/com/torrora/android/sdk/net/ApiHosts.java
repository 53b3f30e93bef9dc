/*
 * The list is read once when the class loads, so later changes to the property have no effect.
 * HttpApi uses entry zero.
 */
package com.torrora.android.sdk.net;

/**
 * SDK 服务器地址。第一个为主地址；由系统属性 torrora.sdk.server 设置，默认本机。
 */
public class ApiHosts {

    public static String[] baseUrls = {System.getProperty("torrora.sdk.server", "http://127.0.0.1:18080")};
}
