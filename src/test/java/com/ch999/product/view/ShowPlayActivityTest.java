/*
 * Opens the demo-phone screen through its route with ppid, shopId and dpId, after saving an IMEI.
 * It checks the shown product, the record request sent on opening, and the view request sent once
 * the activity is destroyed. It also checks the visit record kept by ShowMachineRecordManager and
 * that a second launch shows the name with no wait. next skips unrelated recorded requests, so the
 * checks hold whatever other calls the screen makes.
 */
package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.util.ShowMachineRecordManager;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.utils.ShowPlayAlertor;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ShopBackend;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class ShowPlayActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * Discards recorded requests until one has exactly this path, and returns the first such
     * request.
     */
    private static ShopBackend.Recorded next(String path) throws InterruptedException {
        ShopBackend.Recorded request;
        do {
            request = ShopBackend.takeRequest();
        } while (!request.path.equals(path));
        return request;
    }

    private static String text(ShowPlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDemoRouteShowsTheDemoAndReportsTheVisitUnderTheRightNames() throws Exception {
        Backend.start();
        // This IMEI must come back in the record request body.
        ShowMachineRecordManager.getInstance().saveImei("860001");
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/showPlay?ppid=1001&shopId=12&dpId=d1");
        assertEquals(ShowPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ShowPlayActivity> controller = Robolectric.buildActivity(ShowPlayActivity.class, intent).setup();
        ShowPlayActivity activity = controller.get();

        // One await covers every async result: price suffix, verified label, name, a single image,
        // and the last-report time rising above its default 0.
        Backend.await(() -> text(activity, R.id.show_play_goods).endsWith("（会员价 ¥2899）")
                && text(activity, R.id.show_play_verify).equals("已验证演示机") && text(activity, R.id.show_play_name).equals("示例手机")
                && ((LinearLayout) activity.findViewById(R.id.show_play_images)).getChildCount() == 1
                && ConfigPrefs.getLong(ShowPlayAlertor.KEY_LAST_REPORT_TIME, 0) > 0);
        assertEquals("¥2999（会员价 ¥2899）", text(activity, R.id.show_play_price));
        String record = next("/web/api/product/demoPhone/mockupRecord/v1").body;
        // The record body carries each value as a JSON string, for example "ppid":"1001".
        assertTrue(record, record.contains("\"ppid\":\"1001\"") && record.contains("\"imei\":\"860001\"") && record.contains("\"shopId\":\"12\""));

        // The screen is ended through its full lifecycle. Its viewProduct request uses the
        // lower-case query name shopid, unlike the record body's shopId.
        controller.pause().stop().destroy();
        String end = next("/web/api/product/demoPhone/viewProduct/v1").query;
        assertTrue(end, end.contains("ppid=1001") && end.contains("shopid=12"));
        // One visit leaves exactly one kept record.
        assertEquals(1, ShowMachineRecordManager.getInstance().getAllRecords().size());

        // the day's demo detail is kept: a second visit shows it at once
        ShowPlayActivity again = Robolectric.buildActivity(ShowPlayActivity.class, intent).setup().get();
        // There is no await here: the name must be present as soon as setup returns.
        assertEquals("示例手机", text(again, R.id.show_play_name));
    }
}
