/*
 * Subclasses supply inflateBinding. onCreate stores its result in mBinding and makes the root the
 * content view before any of the three empty hooks runs.
 */
package com.ch999.lib.tools.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.lib.tools.base.util.MessageUtils;

/**
 * Inflates the screen's binding in onCreate, then runs initView, initData and onInitialized.
 */
public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseUtilActivity {
    protected VB mBinding;

    public VB getBinding() {
        return mBinding;
    }

    protected abstract VB inflateBinding(LayoutInflater inflater);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is null until super.onCreate has returned, so reading it from a field
        // initialiser or earlier gives null.
        mBinding = inflateBinding(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
        onInitialized();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onInitialized() {
    }

    /**
     * The toast uses the application context through MessageUtils.
     */
    public void showToast(String text) {
        MessageUtils.showText(this, text);
    }
}
