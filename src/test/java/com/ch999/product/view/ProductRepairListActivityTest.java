package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductRepairListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductRepairListActivityTest {

    @Test
    public void theRepairListShowsTheChosenStationAndTheBrandsStations() throws Exception {
        Backend.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductRepairListActivity.start("示例门店", "30.1,114.2", "示例路8号", "返回门店", host);
        ProductRepairListActivity activity = Robolectric.buildActivity(ProductRepairListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        LinearLayout stations = activity.findViewById(R.id.station_layout);

        Backend.await(() -> stations.getChildCount() == 1);

        assertEquals("返回门店", ((TextView) activity.findViewById(R.id.tv_back)).getText().toString());
        assertEquals("示例品牌授权维修中心\n示例市示例路1号", ((TextView) stations.getChildAt(0)).getText().toString());
    }
}
