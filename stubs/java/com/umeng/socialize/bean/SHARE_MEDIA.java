/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app
 * authorises with; only WeChat is used.
 */
package com.umeng.socialize.bean;

/**
 * Share / login platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
