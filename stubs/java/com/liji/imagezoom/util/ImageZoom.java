/*
 * Stand-in for liji ImageZoom (com.liji.imagezoom.util.ImageZoom): opens the library's viewer on
 * the tapped image of a list of image URLs.
 */
package com.liji.imagezoom.util;

import android.content.Context;
import android.content.Intent;

import com.liji.imagezoom.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen.
 */
public class ImageZoom {

    /**
     * Opens the viewer on urls.get(position); urls must be an ArrayList, as in the library.
     */
    public static void show(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, (ArrayList<String>) urls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
        context.startActivity(intent);
    }
}
