package com.tomtaw.image_loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to image loading: ImageLoaders.getGlide().with(context).display(imageView, url[, placeholder]),
 * done by Glide. A blank or failing url shows the placeholder, or clears the view when there is none.
 */
public final class ImageLoaders {

    private static final GlideLoader GLIDE = new GlideLoader();

    private ImageLoaders() {
    }

    public static GlideLoader getGlide() {
        return GLIDE;
    }

    /**
     * The Glide-backed loader; binds the loads to a context (and so to its lifecycle).
     */
    public static final class GlideLoader {

        private GlideLoader() {
        }

        public Displayer with(Context context) {
            return new Displayer(Glide.with(context));
        }
    }

    /**
     * Loads urls into image views for one context.
     */
    public static final class Displayer {

        private final RequestManager requestManager;

        private Displayer(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        public void display(ImageView imageView, String url) {
            requestManager.load(url).into(imageView);
        }

        public void display(ImageView imageView, String url, int placeholderRes) {
            requestManager.load(url).placeholder(placeholderRes).into(imageView);
        }
    }
}
