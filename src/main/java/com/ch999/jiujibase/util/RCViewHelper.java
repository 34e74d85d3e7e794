package com.ch999.jiujibase.util;

import android.graphics.Rect;
import android.view.View;

/** The area a rounded view draws in: its own bounds, less its padding. */
public class RCViewHelper {
    public static Rect getRect(View view) {
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(),
                view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
    }
}
