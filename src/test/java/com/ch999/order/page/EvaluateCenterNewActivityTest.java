/*
 * Opens the evaluation centre from its web address with tab=1, through the router, and builds the
 * resolved activity. It checks that the request carries that tab and that two tabs arrive. It also
 * checks that the pager opens on the asked tab and that the rule text is filled in.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ch999.order.R;
import com.ch999.product.Backend;
import com.google.android.material.tabs.TabLayout;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** The evaluation centre, opened by its web address, shows the server's tabs on the asked tab. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateCenterNewActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theCentreLinkOpensTheTabsOnTheAskedTab() throws Exception {
        // The stub's address is set before the activity is built, since its first request goes out
        // during setup.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(),
                "https://m.shop.example/member/order/evaluate-center?tab=1");
        assertEquals(EvaluateCenterNewActivity.class.getName(), intent.getComponent().getClassName());
        EvaluateCenterNewActivity activity =
                Robolectric.buildActivity(EvaluateCenterNewActivity.class, intent).setup().get();
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        // The tab parameter of the web address reaches the server as tabs=1.
        assertTrue(request.query.contains("tabs=1"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Polls up to 750 times with a 20 ms sleep, about 15 s, until the server's tabs are added.
        for (int i = 0; i < 750 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());
        // tab=1 selects pager item 1, the second of the two tabs, counting from zero.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.rule_text)).getText().length() > 0);
    }
}
