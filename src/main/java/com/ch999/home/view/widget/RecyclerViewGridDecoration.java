package com.ch999.home.view.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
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
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }
}
