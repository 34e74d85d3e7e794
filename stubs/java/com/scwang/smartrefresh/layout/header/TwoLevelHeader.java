/* Stand-in for SmartRefreshLayout 1.x (not served): the two-level header, a plain container here. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TwoLevelHeader extends FrameLayout {
    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
