/*
 * Keeps its own copy of the rows and inflates one layout for all of them. The constructor calls
 * setItemLayout, which must call setLayoutId; it runs before the subclass's field initialisers, so
 * it must not read them.
 */
package com.ch999.product.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout list adapter: subclasses name their row layout in setItemLayout() and fill each row
 * in convertItem(); bindClickListener() runs after it for the row's clicks.
 */
public abstract class RecyclerViewAdapterCommon<T> extends RecyclerView.Adapter<RecyclerViewHolderCommon> {
    private final List<T> data = new ArrayList<>();
    private int layoutId;

    public RecyclerViewAdapterCommon() {
        setItemLayout();
    }

    protected abstract void setItemLayout();

    protected abstract void convertItem(RecyclerViewHolderCommon holder, T item, int position);

    /**
     * Runs after convertItem on each bind, so its listeners replace any that convertItem set on
     * the same view.
     */
    protected void bindClickListener(RecyclerViewHolderCommon holder, T data, int position) {
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Replaces the rows and redraws the list. */
    public void setData(List<T> list) {
        // Copies the elements, so later changes to the caller's list don't show; null just clears
        // the rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; the adapter is not told of changes made through it.
     */
    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerViewHolderCommon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolderCommon(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position) {
        T item = data.get(position);
        convertItem(holder, item, position);
        bindClickListener(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
