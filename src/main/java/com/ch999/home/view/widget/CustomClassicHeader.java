package com.ch999.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pull-down header of the home page.
 */
public class CustomClassicHeader extends FrameLayout {
    public CustomClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
