package image;

import android.graphics.BitmapFactory;

/**
 * Image file helpers.
 */
public class ImageUtils {
    /** The size of the image at path, read without decoding its pixels. */
    public static BitmapFactory.Options getImageOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
