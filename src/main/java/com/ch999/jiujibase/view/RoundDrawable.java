package com.ch999.jiujibase.view;

import android.graphics.drawable.GradientDrawable;

/**
 * A rectangle with rounded corners, each corner given in px (top left, top right, bottom right,
 * bottom left).
 */
public class RoundDrawable extends GradientDrawable {
    public RoundDrawable() {
        setShape(RECTANGLE);
    }

    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    public void setGradientColors(int[] colors) {
        setColors(colors);
    }
}
