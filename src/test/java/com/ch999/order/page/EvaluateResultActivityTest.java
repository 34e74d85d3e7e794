/*
 * Starts the review-done page through its companion start method from a plain host activity. It
 * then builds the started intent and waits for the next orders to review. The page must request
 * the evaluation-centre list itself and show two orders. It must also show the passed message as
 * its title and hide the tips line.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.order.R;
import com.ch999.order.model.bean.EvaluateResultBean;
import com.ch999.product.Backend;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** The review-done page: the server's message as its title, then the next orders to review. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateResultActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void showsTheMessageAsTitleAndTheNextOrdersToReview() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // A plain activity serves as the host, so the intent start() launches can be read back
        // from its shadow.
        Activity reviewer = Robolectric.buildActivity(Activity.class).setup().get();
        // The success data carries a bean made with null and the message "评价成功", which the page
        // shows as its title.
        EvaluateResultActivity.Companion.start(reviewer, BaseObserverData.obtainSuccData(new EvaluateResultBean(null), "评价成功", null, 0));
        Intent started = shadowOf(reviewer).getNextStartedActivity();
        EvaluateResultActivity activity =
                Robolectric.buildActivity(EvaluateResultActivity.class, started).setup().get();
        // The first request the page sends is for the next orders to review.
        assertEquals("/web/api/order/evaluate_center/v2", ShopBackend.takeRequest().path);
        RecyclerView orders = activity.findViewById(R.id.rv_order);
        // Polls up to 750 times with a 20 ms sleep, about 15 s, until the order adapter is filled.
        for (int i = 0; i < 750 && (orders.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_order).getVisibility());
        assertEquals("评价成功", ((TextView) activity.findViewById(R.id.tv_commit_title)).getText().toString());
        // With this data the tips line is hidden, not just left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_commit_tips).getVisibility());
    }
}
