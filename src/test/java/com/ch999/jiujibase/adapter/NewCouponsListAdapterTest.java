/*
 * Tests NewCouponsListAdapter's selection rules. setCouponsAndCalculate sums the prices of coupons
 * marked used and preselects them, after which taps on a RecyclerView bound to the adapter change
 * the selection. Every change is reported through the select listener.
 */
package com.ch999.jiujibase.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.model.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NewCouponsListAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Type, colour and a limit line are filled in alongside the four fields the tests vary, so
     * every row has each of them when bound.
     */
    private static CouponBean.ListBean coupon(String code, String price, boolean used, boolean enabled) {
        CouponBean.ListBean bean = new CouponBean.ListBean();
        bean.setCode(code);
        bean.setPrice(price);
        bean.setUse(used);
        bean.setEnable(enabled);
        bean.setType(new CouponBean.TypeBean());
        bean.setYouHuiMaColorV1(new CouponBean.ColorBean());
        bean.setLimit(Collections.singletonList("满100可用"));
        return bean;
    }

    @Test
    public void usedCouponsAreSummedAndATapKeepsOneSelection() {
        NewCouponsListAdapter adapter = new NewCouponsListAdapter(app, null, true);
        double sum = adapter.setCouponsAndCalculate(Arrays.asList(
                coupon("A", "10", true, true), coupon("B", "5.5", true, true),
                coupon("C", "3", false, true), coupon("D", "8", false, false)));
        // 10 from A plus 5.5 from B gives 15.5; C is unused and D is both unused and disabled, so
        // neither adds anything.
        assertEquals(15.5, sum, 1e-9);
        assertEquals(2, adapter.countUsableCoupons());
        assertEquals(new HashSet<>(Arrays.asList("A", "B")),
                new HashSet<>(Arrays.asList(adapter.getSelectedCodes().split(","))));

        // A one-element array lets the lambda store a value; it stays null until a tap is
        // reported, and the map is copied so it holds what that tap reported.
        Map<String, CouponBean.ListBean>[] reported = new Map[1];
        adapter.setSelectListener(map -> {
            reported[0] = new HashMap<>(map);
            return Unit.INSTANCE;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lays out the rows, so getChildAt(i) matches adapter position i while all four
        // rows are shown from the top.
        shadowOf(Looper.getMainLooper()).idle();

        // A disabled coupon cannot be chosen.
        list.getChildAt(3).performClick();
        assertNull(reported[0]);

        // Tapping C replaces the preselected A and B, so only one coupon stays chosen.
        list.getChildAt(2).performClick();
        assertEquals("C", adapter.getSelectedCodes());
        assertEquals(Collections.singleton("C"), reported[0].keySet());

        // Taps within 500 ms are ignored; after that a tap on the chosen coupon clears it.
        list.getChildAt(2).performClick();
        assertEquals("C", adapter.getSelectedCodes());
        // 600 ms moves past the 500 ms window, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.getChildAt(2).performClick();
        assertEquals("", adapter.getSelectedCodes());

        // A new list's used coupons replace the earlier choice.
        adapter.setCouponsAndCalculate(Collections.singletonList(coupon("A", "10", true, true)));
        // The earlier choice of A is dropped: the new list's only used coupon, E, gives both the
        // sum of 2 and the selection.
        assertEquals(2, adapter.setCouponsAndCalculate(Collections.singletonList(coupon("E", "2", true, true))), 1e-9);
        assertEquals("E", adapter.getSelectedCodes());
    }
}
