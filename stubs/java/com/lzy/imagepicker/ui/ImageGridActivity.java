/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity): instead of its own
 * image grid it hands on to the system picker (ACTION_GET_CONTENT), or to the camera
 * (MediaStore.ACTION_IMAGE_CAPTURE) when the boolean extra "TAKE" is true. The chosen images are
 * copied into the app's cache and returned, as in the library, as an ArrayList<ImageItem> under
 * ImagePicker.EXTRA_RESULT_ITEMS with result code ImagePicker.RESULT_CODE_ITEMS. It does not crop.
 * Nothing chosen: it finishes without a result.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images (or takes a photo) and returns them as local files.
 */
public class ImageGridActivity extends Activity {

    /** Boolean extra: open the camera directly. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_CODE_PICK = 1006;
    private static final String STATE_PHOTO_URI = "photo_uri";

    /** Where the camera writes the photo. */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the picker or camera is open: its result still comes here.
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            take.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(take, ImagePicker.REQUEST_CODE_TAKE);
        } else {
            ImagePicker picker = ImagePicker.getInstance();
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
            startActivityForResult(pick, REQUEST_CODE_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == ImagePicker.REQUEST_CODE_TAKE) {
            if (resultCode == RESULT_OK) {
                uris.add(photoUri);
            } else if (photoUri != null) {
                // No photo taken: drop the empty gallery entry made for it.
                getContentResolver().delete(photoUri, null, null);
            }
        } else if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                int limit = ImagePicker.getInstance().isMultiMode()
                        ? ImagePicker.getInstance().getSelectLimit() : 1;
                for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            finish();
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                items.add(copyToCache(uri));
            }
        } catch (IOException e) {
            Log.e("ImageGridActivity", "cannot read the chosen image", e);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }

    /** Copies the image behind {@code uri} into a new file of the app's cache. */
    private ImageItem copyToCache(Uri uri) throws IOException {
        String mimeType = getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = File.createTempFile("IMG_", "." + (extension != null ? extension : "jpg"), dir);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.mimeType = mimeType;
        item.addTime = System.currentTimeMillis();
        return item;
    }
}
