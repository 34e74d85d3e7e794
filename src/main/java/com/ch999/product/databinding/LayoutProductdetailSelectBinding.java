package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/** View binding for the layout_productdetail_select layout (the top-right menu's list). */
public final class LayoutProductdetailSelectBinding implements ViewBinding {
    @NonNull public final RecyclerView recyclerView;

    private LayoutProductdetailSelectBinding(@NonNull RecyclerView rootView) {
        recyclerView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return recyclerView;
    }

    @NonNull
    public static LayoutProductdetailSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_productdetail_select, null, false));
    }

    @NonNull
    public static LayoutProductdetailSelectBinding bind(@NonNull View rootView) {
        return new LayoutProductdetailSelectBinding((RecyclerView) rootView);
    }
}
