package com.ch999.product.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.fragment.ProductCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductCategoryFragmentTest {

    @Test
    public void theCategoryTabShowsTheCategoriesAndTheChildCategoryThenHidesItsLoading() throws Exception {
        Backend.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductCategoryFragment fragment = new ProductCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        LinearLayout categories = root.findViewById(R.id.category_layout);
        LinearLayout children = root.findViewById(R.id.child_category_layout);

        Backend.await(() -> categories.getChildCount() == 3 && children.getChildCount() == 2);

        assertEquals("电脑办公", ((TextView) categories.getChildAt(1)).getText().toString());
        assertEquals("游戏手机", ((TextView) children.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
    }
}
