/*
 * Stand-in for LoadingLayout (com.example.ricky.loadinglayout, not served): an overlay that shows the
 * loading, empty or error state over the screen's content; layer 4 is the content itself, so the
 * overlay hides.
 */
package com.example.ricky.loadinglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private final TextView stateText;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(Color.DKGRAY);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
    }

    /** Shows the loading state. */
    public void prepare() {
        setDisplayViewLayer(0);
    }

    /** Shows the loading state. */
    public void showLoading() {
        setDisplayViewLayer(0);
    }

    /** A tap on the overlay asks the listener to load again. */
    public void setOnLoadingRepeatListener(LoadingListeners.OnLoadingRepeatListener listener) {
        setOnClickListener(v -> listener.onLoadingStart());
    }

    /** 0 loading, 1 empty, 2 error, 4 content (the overlay hides). */
    public void setDisplayViewLayer(int layer) {
        if (layer == 4) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        stateText.setText(layer == 0 ? "加载中…" : layer == 1 ? "暂无数据" : "加载失败");
    }
}
