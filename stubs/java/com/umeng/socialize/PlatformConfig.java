/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig): keeps the WeChat app
 * id and secret the app configures.
 */
package com.umeng.socialize;

/**
 * Per-platform keys of the share SDK.
 */
public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
