/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMAuthListener): the callback of a
 * third-party authorisation, with the SDK's action code for a profile request.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives the outcome of UMShareAPI.getPlatformInfo.
 */
public interface UMAuthListener {

    /** The action of getPlatformInfo, as the SDK reports it. */
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
