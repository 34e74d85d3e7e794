/*
 * A LinearLayout with just the XML-inflation constructor, adding no behavior of its own.
 */
package com.ch999.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home page's top banner holder.
 */
public class MyLinearLayout extends LinearLayout {
    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
