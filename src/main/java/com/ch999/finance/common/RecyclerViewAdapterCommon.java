/*
 * Keeps its own copy of the rows in data and inflates every row from the single layoutId, so all
 * rows share one view type. The constructor calls initLayout() before any subclass field
 * initialisers or constructor bodies run, which makes initLayout() the place to call setLayoutId.
 */
package com.ch999.finance.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout list adapter of the finance screens: subclasses name their row layout in
 * initLayout() and fill each row in bindData(); bindListener() then sets the row's clicks.
 */
public abstract class RecyclerViewAdapterCommon<T> extends RecyclerView.Adapter<RecyclerViewHolderCommon> {
    private final List<T> data = new ArrayList<>();
    /**
     * Stays 0 until initLayout() sets it. Inflating id 0 fails, so setLayoutId must have run
     * before the first row is created.
     */
    private int layoutId;

    public RecyclerViewAdapterCommon() {
        initLayout();
    }

    protected abstract void bindData(RecyclerViewHolderCommon viewHolder, T data, int position);

    protected abstract void initLayout();

    protected abstract void bindListener(RecyclerViewHolderCommon viewHolder, T data, int position);

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setData(List<T> list) {
        // Copies the list instead of keeping the caller's reference, so later changes to that list
        // do not show until setData is called again. A null list throws from addAll.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerViewHolderCommon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolderCommon(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position) {
        // bindData runs before bindListener for each row, so a listener can rely on views already
        // filled for that position.
        bindData(holder, data.get(position), position);
        bindListener(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
