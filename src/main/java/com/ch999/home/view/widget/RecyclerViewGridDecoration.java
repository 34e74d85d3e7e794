/*
 * Computes per-cell offsets so a GridLayoutManager's columns split the divider's width evenly and
 * every row but the last gets the divider's height below it; other layout managers count as one
 * column.
 */
package com.ch999.home.view.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid by the divider drawable's size: its width between columns, its
 * height between rows.
 */
public class RecyclerViewGridDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public RecyclerViewGridDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int width = divider.getIntrinsicWidth();
        int height = divider.getIntrinsicHeight();
        int column = position % spanCount;
        int itemCount = state.getItemCount();
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        boolean lastRow = position >= itemCount - lastRowCount;
        // Example: 3 columns, width 30: column 0 gets left 0, right 20; column 1 left 10, right
        // 10; column 2 left 20, right 0, so each gap is 30. With 7 items, lastRowCount is 1 and
        // only position 6 gets no bottom space.
        outRect.set(column * width / spanCount, 0,
                width - (column + 1) * width / spanCount, lastRow ? 0 : height);
    }
}
