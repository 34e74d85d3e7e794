/*
 * Stand-in for shizhefei ViewPagerIndicator's OnTransitionTextListener (not served): gives the
 * selected tab's text one colour and size and the other tabs another.
 */
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) return;
        TextView text = (TextView) view;
        // Colour and size switch at the halfway mark here, whereas OnTransitionTextListener blends
        // them in step with selectPercent.
        boolean selected = selectPercent >= 0.5f;
        text.setTextColor(selected ? selectColor : unSelectColor);
        if (selectSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? selectSize : unSelectSize);
        }
    }
}
