/*
 * Stand-in for the BubbleView library's BubblePopupWindow (not served): a PopupWindow holding a
 * bubble view, shown next to an anchor with the bubble's arrow pointing at it.
 */
package com.cpiz.android.bubbleview;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleStyle bubbleView;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * A touch on the bubble itself closes the window.
     */
    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? v -> dismiss() : null);
    }

    /**
     * A touch outside the bubble closes the window.
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /**
     * Shows the bubble beside the anchor on the side opposite the arrow: with Down the bubble sits
     * above the anchor, with Up below it, with Right to its left and with Left to its right.
     */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        bubbleView.setArrowDirection(direction);
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Rect a = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        int x, y;
        switch (direction) {
            case Up:
                x = a.centerX() - w / 2;
                y = a.bottom;
                break;
            case Left:
                x = a.right;
                y = a.centerY() - h / 2;
                break;
            case Right:
                x = a.left - w;
                y = a.centerY() - h / 2;
                break;
            case Down:
            default:
                x = a.centerX() - w / 2;
                y = a.top - h;
                break;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
