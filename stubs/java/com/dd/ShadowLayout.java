/* Stand-in for ShadowLayout (com.dd, not served): a plain container, no shadow is drawn. */
package com.dd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
