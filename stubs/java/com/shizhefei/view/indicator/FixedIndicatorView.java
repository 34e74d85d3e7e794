/*
 * Stand-in for shizhefei ViewPagerIndicator's FixedIndicatorView (not served): lays the adapter's
 * tab views out in a row, selects one on a tap and tells the listener, styles the tabs through the
 * transition listener and draws the scroll bar under the selected tab.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private OnItemSelectedListener itemSelectedListener;
    private int current;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getView(i, old, this);
            if (tab != old) {
                if (old != null) removeViewAt(i);
                addView(tab, i);
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                int previous = current;
                setCurrentItem(position, true);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(v, position, previous);
                }
            });
        }
        while (getChildCount() > count) removeViewAt(count);
        setCurrentItem(current, false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        setCurrentItem(current, false);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            if (transitionListener != null) {
                transitionListener.onTransition(getChildAt(i), i, i == item ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && current >= 0 && current < getChildCount()) {
            View tab = getChildAt(current);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
