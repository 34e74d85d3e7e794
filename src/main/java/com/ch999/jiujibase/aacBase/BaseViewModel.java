package com.ch999.jiujibase.aacBase;

import androidx.lifecycle.ViewModel;

/**
 * View model of a {@link BaseAACActivity} or {@link BaseAACFragment}. The screen that owns it is
 * handed in once, as {@code mViewInstance} (also {@code activity}); then the hooks run once.
 */
public class BaseViewModel<V> extends ViewModel {
    protected V mViewInstance;
    protected V activity;
    private boolean attached;

    @SuppressWarnings("unchecked")
    public void attach(Object view) {
        mViewInstance = (V) view;
        activity = mViewInstance;
        if (attached) {
            return;
        }
        attached = true;
        initRequest();
        initData();
        observeLiveData();
    }

    public void initRequest() {
    }

    public void initData() {
    }

    protected void observeLiveData() {
    }

    @Override
    protected void onCleared() {
        mViewInstance = null;
        activity = null;
    }
}
