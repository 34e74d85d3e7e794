package com.ch999.product;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.RequestCall;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import backend.ShopBackend;

/** Points the app's HTTP layer at the backend stand-in and waits for answers on the main looper. */
public final class Backend {
    private Backend() {
    }

    public static void start() {
        // an earlier test's requests still on their way would be recorded, or answered, in this one
        try {
            settle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // The answers that earlier tests left in the HTTP layer's cache would come first otherwise.
        try {
            Field cache = RequestCall.class.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("no answer from the backend stand-in");
    }

    /**
     * Waits until no request is on its way and its answer reached the screen, so that no answer of
     * one test arrives while the next one starts.
     */
    public static void settle() throws InterruptedException {
        Dispatcher dispatcher = HttpRequest.getClient().dispatcher();
        for (int i = 0; i < 1500; i++) {
            // an answer that reached the screen may send the next request; quiet means quiet after it
            boolean quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) return;
            Thread.sleep(10);
        }
    }
}
