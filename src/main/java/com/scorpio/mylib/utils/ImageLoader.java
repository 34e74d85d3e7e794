/*
 * Loads a URL into an ImageView with Glide. Every alias funnels into load, which skips a null view
 * and, when placeholder is nonzero, uses that resource both while loading and on error;
 * loadScaledImage does the same with a centre crop.
 */
package com.scorpio.mylib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Loads a picture by URL into an ImageView through Glide, with an optional placeholder that also
 * shows when loading fails. A null view is skipped.
 */
public class ImageLoader {

    public static void load(String url, ImageView view) {
        // 0 means no placeholder.
        load(url, view, 0);
    }

    public static void load(String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's host, so it stops when
        // that host is destroyed.
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholder != 0) {
            // A placeholder of 0 is treated as none, so resource id 0 never reaches Glide.
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view, 0);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        load(url, view, placeholder);
    }

    public static void displayImage(String url, ImageView view) {
        load(url, view, 0);
    }

    public static void loadPlainImage(String url, ImageView view) {
        load(url, view, 0);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder) {
        load(url, view, placeholder);
    }

    public static void loadWithPlaceholder(String url, ImageView view, int placeholder) {
        load(url, view, placeholder);
    }

    public static void loadImageWithDefault(String url, ImageView view, int placeholder) {
        load(url, view, placeholder);
    }

    /** Scales the picture to fill the view, cropping what does not fit. */
    public static void loadScaledImage(String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        // centerCrop scales until the view is filled in both directions and crops the overflow,
        // keeping the aspect ratio.
        RequestBuilder<Drawable> request = Glide.with(view).load(url).centerCrop();
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(view);
    }
}
