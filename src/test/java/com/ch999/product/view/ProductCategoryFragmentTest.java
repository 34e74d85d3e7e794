package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ch999.jiujibase.route.FragmentHostActivity;
import com.ch999.jiujibase.util.UrlRouteUtil;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductCategoryFragmentTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theCategoryTabShowsTheCategoriesTheChildCategoryAndTheHotAndSpecialSales() throws Exception {
        Backend.start();
        // The route names the fragment class in cls. The host adds the fragment in
        // android.R.id.content, where it is looked up below.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(),
                UrlRouteUtil.FRAGMENT_HOST + "?cls=" + ProductCategoryFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ProductCategoryFragment fragment = (ProductCategoryFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View root = fragment.requireView();
        LinearLayout categories = root.findViewById(R.id.category_layout);
        LinearLayout children = root.findViewById(R.id.child_category_layout);

        // The child counts are polled because the category and child lists fill in when their
        // answers arrive, not during setup.
        Backend.await(() -> categories.getChildCount() == 3 && children.getChildCount() == 2);

        assertEquals("电脑办公", ((TextView) categories.getChildAt(1)).getText().toString());
        assertEquals("游戏手机", ((TextView) children.getChildAt(1)).getText().toString());
        // The spinner must be hidden once the category lists are drawn.
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());

        // beside them: the first category's hot sellers and the special sale
        LinearLayout hot = root.findViewById(R.id.hot_sale_layout);
        LinearLayout special = root.findViewById(R.id.special_sale_layout);
        // Hot and special sales are asked for after the first category is known, so they are
        // awaited on their own.
        Backend.await(() -> hot.getChildCount() == 1 && special.getChildCount() == 2);
        assertEquals("示例手机 8GB+256GB ¥2999", ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals("示例耳机 ¥199", ((TextView) special.getChildAt(1)).getText().toString());
        // Skips recorded requests up to the hot-sale one. Its query must carry the first
        // category's parentDiyId and its name, percent-encoded.
        ShopBackend.Recorded request;
        do {
            request = ShopBackend.takeRequest();
        } while (!request.path.endsWith("hotSale/v1"));
        assertTrue(request.query, request.query.contains("parentDiyId=1") && request.query.contains("cName=%E6%89%8B%E6%9C%BA"));
    }
}
