/*
 * Holds one untyped item and, when a rebind runs, writes it into the views of the layout given by
 * layoutId. setVariable and invalidateAll mark the binding dirty and call requestRebind on
 * ViewDataBinding. The scheduled pass then calls executeBindings, which clears the flag and
 * chooses which views to fill from the item's runtime type.
 */
package com.ch999.order.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.order.BR;
import com.ch999.order.R;
import com.ch999.order.model.bean.EmployeesBean;
import com.ch999.order.model.bean.ProductCommentBean;
import com.ch999.order.model.bean.TagsBean;
import com.scorpio.mylib.utils.ImageLoader;

/**
 * The binding of the order data-binding layouts, whose one variable is "item": a tag
 * (flex_box_evaluate_item), a product to review (fragment_evaluate_goods_item) or a member of
 * staff (fragment_evaluate_item). It writes the item into the views as the layouts' expressions
 * would.
 */
public class ItemDataBinding extends ViewDataBinding {
    /**
     * Layout this binding was built for. Only the tag branch of executeBindings checks it.
     */
    private final int layoutId;
    /**
     * Current value of the item variable. Null or an unmatched type leaves the views untouched on
     * rebind.
     */
    private Object item;
    /**
     * True from invalidation until executeBindings runs. hasPendingBindings reports it.
     */
    private boolean dirty;

    public ItemDataBinding(DataBindingComponent component, View root, int layoutId) {
        // Zero local fields means no observable is tracked, so changes inside the item appear only
        // after setVariable or invalidateAll.
        super(component, root, 0);
        this.layoutId = layoutId;
        // Clears any tag already on the root before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the views even if setVariable is never
        // called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than BR.item is refused with false and leaves the state unchanged.
        if (variableId != BR.item) {
            return false;
        }
        item = value;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the writes, so an invalidateAll made while they run marks the
        // binding dirty again.
        dirty = false;
        View root = getRoot();
        // The tag case fires only for flex_box_evaluate_item. The product and staff branches
        // ignore layoutId, so their layout must hold their ids; otherwise findViewById returns
        // null and the cast view's call throws.
        if (item instanceof TagsBean && layoutId == R.layout.flex_box_evaluate_item) {
            ((TextView) root.findViewById(R.id.rb_flex)).setText(((TagsBean) item).getName());
        } else if (item instanceof ProductCommentBean) {
            ProductCommentBean product = (ProductCommentBean) item;
            ((TextView) root.findViewById(R.id.tv_goods_name)).setText(product.getProductName());
            ImageLoader.loadImage(product.getProductImg(), (ImageView) root.findViewById(R.id.iv_goods_image));
        } else if (item instanceof EmployeesBean) {
            // Name and job are joined by one space, so "Ann" and "Clerk" show as "Ann Clerk". A
            // null part prints as "null".
            EmployeesBean staff = (EmployeesBean) item;
            ((TextView) root.findViewById(R.id.tv_staff_name)).setText(staff.getUserName() + " " + staff.getJobName());
            ImageLoader.loadImage(staff.getAvatar(), (ImageView) root.findViewById(R.id.iv_staff_head));
        }
    }
}
