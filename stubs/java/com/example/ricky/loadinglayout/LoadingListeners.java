/*
 * Stand-in for LoadingLayout's listeners (com.example.ricky.loadinglayout, not served): the screen
 * under the overlay hears when it is asked to load again.
 */
package com.example.ricky.loadinglayout;

public interface LoadingListeners {
    interface OnLoadingRepeatListener {
        void onLoadingStart();

        void onLoadingEnd();
    }
}
