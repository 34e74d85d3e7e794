package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button on a rounded background (corners half its height unless set), with a fill colour
 * or gradient and a stroke colour.
 */
public class RoundButton extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private float radius = -1;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(shape);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColors(null);
        shape.setColor(color);
        setBackground(shape);
    }

    public void setStrokeColors(int color) {
        shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
        setBackground(shape);
    }

    /** A gradient fill; a radius above 0 sets the corners in px. */
    public void setGradient(int radius, GradientDrawable.Orientation orientation, int[] colors) {
        if (radius > 0) {
            this.radius = radius;
            shape.setCornerRadius(radius);
        }
        shape.setOrientation(orientation);
        shape.setColors(colors);
        setBackground(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (radius < 0) {
            shape.setCornerRadius(h / 2f);
        }
    }
}
