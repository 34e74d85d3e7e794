package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.scorpio.mylib.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** Opens the product page from its route, as a link or the router would. */
    static ProductDetailActivity open(String route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Routers.Router.RouterBuilder().url(route).context(host).go();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProductUrlShowsTheProductAndItsComments() throws Exception {
        Backend.start();
        ProductDetailActivity activity = open("https://m.shop.example/product/1001.html");

        Backend.await(() -> text(activity, R.id.tv_product_name).contains("示例手机"));
        Backend.await(() -> text(activity, R.id.tv_product_price).equals("¥3899"));

        assertEquals("示例手机 X1 8GB+256GB 黑色", text(activity, R.id.tv_product_name));
        assertEquals("6.7英寸大屏，长续航", text(activity, R.id.tv_selling_point));
        assertTrue(text(activity, R.id.tv_chosen).contains("8GB+256GB 黑色"));
        assertEquals("立即购买", text(activity, R.id.buy_now));
        String query = ShopBackend.takeRequest().query;
        assertTrue(query, query.contains("ppid=1001"));

        activity.findViewById(R.id.tv_comment_entry).performClick();
        ViewGroup comments = activity.findViewById(R.id.comment_list);
        Backend.await(() -> comments.getChildCount() > 0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("用户B  ★★★★★\n手感很好", ((TextView) comments.getChildAt(0)).getText().toString());
    }
}
