/*
 * Caches child views by id in a SparseArray so that rebinding a recycled row skips repeated
 * findViewById calls.
 */
package com.ch999.finance.common;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the finance lists; looks child views up once and keeps them.
 */
public class RecyclerViewHolderCommon extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolderCommon(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id returns null and is looked up again on every call, because a stored null
        // reads the same as no entry.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
