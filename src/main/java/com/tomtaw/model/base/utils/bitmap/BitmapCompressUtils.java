package com.tomtaw.model.base.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload: decodes an image file scaled down and writes a bitmap as JPEG.
 */
public final class BitmapCompressUtils {

    private static final int JPEG_QUALITY = 80;

    private BitmapCompressUtils() {
    }

    /**
     * Decodes the image file, halving its size until neither side is longer than maxSide; null when
     * the file is no image.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > maxSide) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap to the file as JPEG; false when there is no bitmap or the write fails.
     */
    public static boolean compressBmpToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the bitmap is written or not; closing changes nothing
                }
            }
        }
    }
}
