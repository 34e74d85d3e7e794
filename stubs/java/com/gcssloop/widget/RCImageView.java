/* Stand-in for gcssloop rclayout's RCImageView (not served): a image view clipped to rounded corners. */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RCImageView extends android.widget.ImageView {
    // top-left, top-right, bottom-right, bottom-left, in px
    private final float[] radii = new float[4];
    private final Path clip = new Path();

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        radii[0] = radii[1] = radii[2] = radii[3] = radius;
        invalidate();
    }

    public void setTopLeftRadius(int radius) {
        radii[0] = radius;
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        radii[1] = radius;
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        radii[2] = radius;
        invalidate();
    }

    public void setBottomLeftRadius(int radius) {
        radii[3] = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{radii[0], radii[0],
                radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
