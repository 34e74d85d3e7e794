package com.ch999.topic.model.iterface;

import com.ch999.topic.model.AlwaysStoreData;

import java.util.List;

/**
 * The all-stores list: its presenter and the screen states it drives.
 */
public interface AlwaysStoreInterface {

    interface IAlwaysStorePresenter {
        void detachView();

        void requestAlwaysStore();
    }

    interface IAlwaysStoreView {
        void getAlwaysStoreSuccess(List<AlwaysStoreData> list);

        void showContentView();

        void showEmptyView();

        void hideLoading();

        void showErrorView();
    }
}
