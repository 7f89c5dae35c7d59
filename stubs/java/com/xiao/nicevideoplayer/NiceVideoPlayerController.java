/*
 * Stand-in for NiceVideoPlayer's NiceVideoPlayerController (com.xiao.nicevideoplayer): the view a
 * NiceVideoPlayer shows over its video surface.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the controllers a player shows; it draws nothing of its own.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
