package com.ch999.lib.view.gray;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Shows a view and its children in grey (no colour saturation), or in colour again.
 */
public class GrayHelper {

    public static void gray(View view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void unGray(View view) {
        if (view == null) {
            return;
        }
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
