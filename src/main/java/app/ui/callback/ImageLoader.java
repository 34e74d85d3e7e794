/*
 * Pluggable image display that draws a given file into a given ImageView.
 */
package app.ui.callback;

import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {
    void showImage(File file, ImageView imageView);
}
