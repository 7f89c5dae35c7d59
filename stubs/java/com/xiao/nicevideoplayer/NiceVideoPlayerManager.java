/*
 * Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (com.xiao.nicevideoplayer): the one player
 * that is playing. No player plays here, so there is never a current one to release.
 */
package com.xiao.nicevideoplayer;

/**
 * Holds the player that is playing (none here).
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * Stops the playing player, if any.
     */
    public void releaseNiceVideoPlayer() {
        mVideoPlayer = null;
    }
}
