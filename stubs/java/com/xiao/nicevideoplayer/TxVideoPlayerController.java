/*
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController (com.xiao.nicevideoplayer): the player's
 * cover image with the video's title and length over it; no play controls (nothing plays here).
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * The cover (imageView()) filling the player, the title at the top and the length, as m:ss, at
 * the bottom right.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {

    private final ImageView image;
    private final TextView title;
    private final TextView length;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The video's length in milliseconds (the library's own spelling).
     */
    public void setLenght(long length) {
        long seconds = length / 1000;
        this.length.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * The cover image view.
     */
    public ImageView imageView() {
        return image;
    }
}
