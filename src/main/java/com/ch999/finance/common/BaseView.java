package com.ch999.finance.common;

/**
 * Base of the finance contracts' views: the presenter hands itself over when it is built.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
