/*
 * Stand-in for shizhefei ViewPagerIndicator's ColorBar (not served): a bar of one colour, the
 * given height and (when set) width, centred at the foot of the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, int tabLeft, int tabRight, int viewHeight) {
        int barWidth = width > 0 ? width : tabRight - tabLeft;
        int left = (tabLeft + tabRight - barWidth) / 2;
        canvas.drawRect(left, viewHeight - height, left + barWidth, viewHeight, paint);
    }
}
