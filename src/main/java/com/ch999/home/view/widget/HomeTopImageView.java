/*
 * An ImageView with just the XML-inflation constructor, adding no behavior of its own.
 */
package com.ch999.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The sub-home page's top picture.
 */
public class HomeTopImageView extends ImageView {
    public HomeTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
