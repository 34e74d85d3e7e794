package com.scorpio.mylib.ottoBusProvider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus (otto). Events posted from another thread are delivered on the main
 * thread, where the subscribers touch their views.
 */
public class BusProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY) {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainHandler.post(() -> super.post(event));
            }
        }
    };

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
