/*
 * Sets an ImageView's height from a size text so the picture keeps its aspect ratio at full screen
 * width, and leaves the view untouched when the text cannot give a positive width.
 */
package com.ch999.home.holder.base;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * Sizes an image view to the picture's proportions ("750x300") at the screen's width.
 */
public class ImageSizeHelper {
    public static void setSize(ImageView imageView, String imageSize) {
        if (imageView == null || imageSize == null) {
            return;
        }
        // Splitting on runs of non-digits reads "750x300" as 750 and 300; text such as "x300"
        // yields an empty first part and is rejected below.
        String[] parts = imageSize.split("\\D+");
        if (parts.length < 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return;
        }
        int width = Integer.parseInt(parts[0]);
        int height = Integer.parseInt(parts[1]);
        // A zero width would divide by zero in the height formula below.
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            // The height is scaled to the screen width with integer division, e.g. screen 1080 and
            // "750x300" give 1080*300/750 = 432.
            params.height = ScreenUtils.getScreenWidth() * height / width;
            imageView.setLayoutParams(params);
        }
    }
}
