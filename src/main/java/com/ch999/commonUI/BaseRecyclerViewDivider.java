/*
 * Reserves space after each row in getItemOffsets and paints a rectangle into that space in
 * onDraw. Both methods read the same orientation and size, so the painted line fills the gap
 * exactly. In a vertical list the gap is below each child; otherwise it is to the child's right.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A line of the given height (px) and colour between the rows of a vertical or horizontal list. */
public class BaseRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    /**
     * context is not used. orientation is compared with LinearLayoutManager.VERTICAL, and any
     * other value is treated as horizontal.
     */
    public BaseRecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every child gets the gap, including the last one, so the list ends with a line.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children attached at draw time are painted, which covers the rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child spanning left 0 to right 1080 with bottom 200 and size 2 gets a
                // rectangle from y 200 to 202 across its full width.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
