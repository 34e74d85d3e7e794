package com.ch999.finance.util;

import com.ch999.jiujibase.util.DialogUtils;

/**
 * Text with one coloured stretch, as the finance lists show amounts and periods.
 */
public class ColorSpanUtil {
    public static CharSequence getColorSpan(String text, int color, int start, int end) {
        return DialogUtils.getColorSpannable(text, color, start, end);
    }
}
