/* Stand-in for AndroidSwipeLayout (com.daimajia.swipe, not served): a plain container holding its bottom and surface views. */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
