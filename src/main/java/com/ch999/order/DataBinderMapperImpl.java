/*
 * Resolves the three order item layouts to ItemDataBinding: getLayoutId turns a root's tag into a
 * layout id, and getDataBinder builds the binding for that id. Any other layout or tag, and any
 * view with several roots, yields null or 0. convertBrIdToString maps the two BR ids back to their
 * names.
 */
package com.ch999.order;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.order.databinding.ItemDataBinding;

/**
 * Maps the order data-binding layouts (roots tagged "layout/<name>_0") to their bindings, as the
 * data-binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.flex_box_evaluate_item || layoutId == R.layout.fragment_evaluate_goods_item
                || layoutId == R.layout.fragment_evaluate_item) {
            return new ItemDataBinding(component, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag becomes a value that no case matches, so it returns 0 instead of throwing in
        // the switch.
        switch (tag == null ? "" : tag) {
            case "layout/flex_box_evaluate_item_0":
                return R.layout.flex_box_evaluate_item;
            case "layout/fragment_evaluate_goods_item_0":
                return R.layout.fragment_evaluate_goods_item;
            case "layout/fragment_evaluate_item_0":
                return R.layout.fragment_evaluate_item;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR.item ? "item" : id == BR._all ? "_all" : null;
    }
}
