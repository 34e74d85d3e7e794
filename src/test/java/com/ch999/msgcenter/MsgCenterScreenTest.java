/*
 * Runs the message centre screens against the local shop backend; setUp starts and resets it and
 * puts its address into the shop.backend property. The first test routes to the centre while
 * logged out, waits for the message types, checks the request path and layout, and opens one
 * type's web page. The second logs in as user 7, sees an extra session row, and turns on
 * no-disturb for one type through its long-press menu and setting screen, then checks the body
 * sent. Both poll the main looper with 10 ms sleeps while lists and the switch label fill in.
 */
package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.msgcenter.view.NewMsgCenterActivity;
import com.ch999.msgcenter.view.NoDisturbSettingActivity;
import com.ch999.product.Backend;
import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.ShopBackend;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterScreenTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("shop.backend", ShopBackend.start());
        ShopBackend.reset();
    }

    @Test
    public void theMessageCentreRouteShowsTheMessageTypesAndOpensOne() throws Exception {
        // navigate runs with the application as context. The started intent is read back from the
        // shadow application.
        new Routers.Router.RouterBuilder().url("msgCenter").context(app).navigate();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMsgCenterActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NewMsgCenterActivity> controller = Robolectric.buildActivity(NewMsgCenterActivity.class, started).setup();
        RecyclerView list = controller.get().findViewById(R.id.msg_type_list_view);
        // Polls up to 1500 times, about 15 s, until the adapter exists and has at least one item.
        for (int i = 0; i < 1500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // The backend recorded the message centre's v3 list call.
        assertEquals("/web/api/user/msgCenter/v3", ShopBackend.takeRequest().path);
        // The title bar and the list are laid out on the screen, not pushed off it.
        assertTrue(controller.get().findViewById(R.id.title_text).isShown());
        // A positive height with two bound children means the RecyclerView was laid out with both
        // types on screen.
        assertTrue(list.getHeight() > 0 && list.getChildCount() == 2);
        assertEquals("订单消息", ((TextView) list.getChildAt(1).findViewById(R.id.tv_msg_title)).getText().toString());

        // Row 1 is the order type. Clicking it opens its link in the web page activity.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebExtrasActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.shop.example/member/order", opened.getStringExtra(WebExtrasActivity.EXTRA_URL));
    }

    @Test
    public void aLoggedInUserSeesTheSessionsAndSetsATypesNoDisturb() throws Exception {
        ConfigPrefs.putString("userId", "7");
        ActivityController<NewMsgCenterActivity> controller = Robolectric.buildActivity(NewMsgCenterActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.msg_type_list_view);
        // Polls until three rows are bound; with a user logged in, a session row comes first,
        // ahead of the two types.
        for (int i = 0; i < 1500 && list.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, list.getChildCount());
        // Row 0 is the customer service session.
        assertEquals("专属客服小九", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());

        // 订单消息's long press: 消息免打扰 opens the type's setting, whose switch sends the change.
        list.getChildAt(2).performLongClick();
        // Item 2 of the long-press dialog is the no-disturb entry, which starts the setting screen
        // for that type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NoDisturbSettingActivity.class.getName(), opened.getComponent().getClassName());
        NoDisturbSettingActivity setting = Robolectric.buildActivity(NoDisturbSettingActivity.class, opened).setup().get();
        assertEquals("订单消息", ((TextView) setting.findViewById(R.id.tv_msg_title)).getText().toString());
        SwitchButton noDisturb = setting.findViewById(R.id.no_disturb_switch_btn);
        // Clicking the switch sends the change, and the label below updates afterwards.
        noDisturb.performClick();
        TextView state = setting.findViewById(R.id.tv_no_disturb_content);
        // Waits up to about 15 s for the label to start with the "on" prefix. It is then compared
        // with the full string resource.
        for (int i = 0; i < 1500 && !state.getText().toString().startsWith("已开启"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(setting.getString(R.string.msghome_no_disturb_on), state.getText().toString());
        ShopBackend.Recorded request;
        // Takes one recorded request per pass, skipping earlier ones such as the list fetch, until
        // it reaches the no-disturb change.
        do {
            request = ShopBackend.takeRequest();
        } while (!request.path.endsWith("changeNoDisturb/v1"));
        // The body must be form-encoded with noDisturb=true and then type=2, in that order.
        assertEquals("noDisturb=true&type=2", request.body);
    }
}
