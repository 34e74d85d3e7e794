// Stand-in for the gallery picker library (not served from Maven Central): how the picker loads a
// picture into a view; the app hands one in.
package com.luck.picture.lib;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
