/*
 * Checks that two fragments of one BaseAACFragment subclass, added to the same FragmentActivity,
 * share a single CountingViewModel whose initData runs only once and whose mViewInstance points at
 * the second fragment.
 */
package com.ch999.jiujibase.aacBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAACFragmentTest {

    public static class CountingViewModel extends BaseViewModel<Object> {
        /**
         * Counts calls to initData, so the test can tell one setup from one per fragment.
         */
        int initCount;

        @Override
        public void initData() {
            initCount++;
        }
    }

    public static class PageFragment extends BaseAACFragment<CountingViewModel> {
        @NonNull
        @Override
        public Class<CountingViewModel> getViewModelClass() {
            return CountingViewModel.class;
        }
    }

    @Test
    public void fragmentsOfOneScreenShareOneViewModelSetUpOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment first = new PageFragment();
        PageFragment second = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(first, "first").add(second, "second").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(first.getViewModel(), second.getViewModel());
        assertEquals(1, first.getViewModel().initCount);
        // The model keeps the fragment that was added last.
        assertSame(second, first.getViewModel().mViewInstance);
    }
}
