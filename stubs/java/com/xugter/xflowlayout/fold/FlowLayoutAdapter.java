/*
 * Stand-in for the xflowlayout library's adapter (com.xugter.xflowlayout.fold, not served; its real
 * API could not be looked up offline, so the names here are descriptive): holds the items and
 * creates and binds one child view per item for FlowLayout.
 */
package com.xugter.xflowlayout.fold;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private List<T> data = new ArrayList<>();
    private FlowLayout host;

    public abstract View createView(ViewGroup parent, T item, int position);

    public abstract void bindView(View child, T item, int position);

    /** Keeps the list itself, so changes to it show after notifyDataChanged. */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (host != null) host.fill();
    }

    void attach(FlowLayout layout) {
        host = layout;
    }

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }
}
