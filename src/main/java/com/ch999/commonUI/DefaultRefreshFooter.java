package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The refresh footer of the pull-to-load lists.
 */
public class DefaultRefreshFooter extends FrameLayout {
    public DefaultRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
