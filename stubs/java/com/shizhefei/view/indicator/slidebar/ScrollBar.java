/*
 * Stand-in for shizhefei ViewPagerIndicator's ScrollBar (not served): what marks the selected
 * tab. The draw call is this stand-in's own way for FixedIndicatorView to paint it.
 */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    void draw(Canvas canvas, int tabLeft, int tabRight, int height);
}
