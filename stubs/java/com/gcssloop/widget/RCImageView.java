/* Stand-in for gcssloop rclayout's RCImageView (not served): an image view clipped to rounded corners by brivanix.RoundCornerHelper. */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import brivanix.RoundCornerHelper;

public class RCImageView extends android.widget.ImageView {
    private final RoundCornerHelper helper = new RoundCornerHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.loadAttributes(context, attrs);
    }

    public void setRadius(int radius) {
        java.util.Arrays.fill(helper.radii, radius);
        refresh();
    }

    public void setTopLeftRadius(int radius) {
        setCorner(0, radius);
    }

    public void setTopRightRadius(int radius) {
        setCorner(2, radius);
    }

    public void setBottomRightRadius(int radius) {
        setCorner(4, radius);
    }

    public void setBottomLeftRadius(int radius) {
        setCorner(6, radius);
    }

    private void setCorner(int index, int radius) {
        helper.radii[index] = helper.radii[index + 1] = radius;
        refresh();
    }

    private void refresh() {
        helper.refreshRegion(this);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(this, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.saveLayer(helper.bounds, null);
        super.draw(canvas);
        helper.draw(canvas);
        canvas.restoreToCount(save);
    }
}
