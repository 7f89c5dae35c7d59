/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, with IjkPlayer): a plain player view that
 * keeps the video's URL and shows its controller (the cover); it plays nothing.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A video view: setUp gives the URL, setController the cover shown over it.
 */
public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;

    private int playerType = TYPE_IJK;
    private String url;
    private Map<String, String> headers;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * The video's address and the request headers to load it with (may be null).
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Shows the controller over the player in place of the one before.
     */
    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
