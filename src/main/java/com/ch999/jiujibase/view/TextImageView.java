/*
 * Adds no behaviour to AppCompatTextView; each of its three constructors passes its arguments
 * straight to the matching superclass constructor.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawables serve as its icons.
 */
public class TextImageView extends AppCompatTextView {
    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This constructor lets a style attribute supply default values.
     */
    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
