/*
 * Sends a finger lift over the right compound drawable to the listener set through
 * setOnDrawableClickListener; every other touch goes to the usual TextView handling.
 */
package com.ch999.jiujibase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that reports taps on its right-hand compound drawable.
 */
public class DrawableTextView extends AppCompatTextView {
    private OnDrawableClickListener listener;

    public interface OnDrawableClickListener {
        void onRightDrawableClick();
    }

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable in the left, top, right, bottom array.
        Drawable right = getCompoundDrawables()[2];
        // Only ACTION_UP counts, with x at or past width minus right padding minus drawable width.
        // For example, width 300, padding 10 and a 24 px drawable give x ≥ 266.
        if (listener != null && right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            listener.onRightDrawableClick();
            // Returning without calling super means the TextView never sees this lift as a click.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
