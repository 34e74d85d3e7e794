package com.ch999.finance.common;

/**
 * Base of the finance contracts' presenters. Older presenters hook subscribe/unSubscribe, newer
 * ones onStart/onDestroy; each overrides the pair it uses.
 */
public interface BasePresenter {
    default void subscribe() {
    }

    default void unSubscribe() {
    }

    default void onStart() {
    }

    default void onDestroy() {
    }
}
