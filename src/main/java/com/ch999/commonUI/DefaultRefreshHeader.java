package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The refresh header of the pull-to-load lists.
 */
public class DefaultRefreshHeader extends FrameLayout {
    public DefaultRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
