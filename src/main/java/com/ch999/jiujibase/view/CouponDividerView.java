/*
 * Draws a dashed vertical line down the middle of the view, as wide as the view, with dash lengths
 * scaled by screen density; setBgColor recolours it and asks for a redraw.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dashed line between a coupon's amount and its rules, drawn in the coupon's border colour.
 */
public class CouponDividerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CouponDividerView(Context context) {
        this(context, null);
    }

    public CouponDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFE5E5);
        // The dashes are 4 dp and the gaps 3 dp, so at density 2 the line runs 8 px drawn, then 6
        // px skipped.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is read from the view at each draw, so a 6 px wide view gets a 6 px
        // stroke centred at x = 3, which fills it edge to edge.
        paint.setStrokeWidth(getWidth());
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
