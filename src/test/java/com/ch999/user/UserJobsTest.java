package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.lib.tools.fastsend.view.activity.SearchDeviceActivity;
import com.ch999.product.Backend;
import com.ch999.user.view.CollectionsOrHistoriesActivity;
import com.ch999.user.view.LoginActivity;
import com.ch999.user.view.MyInfoActivity;
import com.ch999.user.view.VipClubActivity;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;
import com.scorpio.mylib.Routers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;
import config.ConfigPrefs;

/** The member jobs from their routes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        Backend.start();
    }

    /** Opens the route from the app and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String route, Class<T> screen) throws Exception {
        new Routers.Router.RouterBuilder().url(route).context(app).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the app asked the stand-in for path (other requests before it are passed over). */
    private static boolean requested(String path) throws InterruptedException {
        for (ShopBackend.Recorded request; (request = ShopBackend.takeRequest()) != null; ) {
            if (request.path.equals(path)) return true;
        }
        return false;
    }

    private static void logIn() {
        ConfigPrefs.putString("userId", "10086");
        ConfigPrefs.putString("nikeName", "小明");
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndLogsNobodyIn() throws Exception {
        ShopBackend.answer("/web/api/user/login/v2", "{\"code\":2,\"userMsg\":\"账号或密码错误\"}");
        LoginActivity login = open(RoutePaths.LOGIN, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_submit).performClick();
        Backend.await(() -> !text(login, R.id.login_error).isEmpty());
        assertEquals("账号或密码错误", text(login, R.id.login_error));
        assertFalse(AppPrefs.isLogin());
    }

    @Test
    public void fastSendAsksForALoginThenOpensAndTheMemberTabShowsTheUser() throws Exception {
        MainActivity loggedOut = open("shopapp://app/native/main?index=4", MainActivity.class);
        assertEquals("登录/注册", text(loggedOut, R.id.user_name));
        LoginActivity login = open("app/native/tools/fastSend", LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_submit).performClick();
        Backend.await(login::isFinishing);
        assertTrue(AppPrefs.isLogin());
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = open("shopapp://app/native/main?index=4", MainActivity.class);
        Backend.await(() -> !text(main, R.id.user_orders).isEmpty() && !text(main, R.id.user_medal).isEmpty());
        assertEquals("小明", text(main, R.id.user_name));
        assertEquals("待付款 1   待收货 2   待评价 0", text(main, R.id.user_orders));
        assertEquals("已点亮勋章 3 枚", text(main, R.id.user_medal));
    }

    @Test
    public void aLoginTheServerNoLongerAcceptsOpensTheLoginScreenFromTheMemberTab() throws Exception {
        logIn();
        ShopBackend.answer("/web/api/member/index/v5", "{\"code\":1000,\"userMsg\":\"请登录\"}");
        open("shopapp://app/native/main?index=4", MainActivity.class);
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPrefs.isLogin());
    }

    @Test
    public void theVipClubShowsItsSectionsAndSignInShowsTheServersAnswer() throws Exception {
        logIn();
        VipClubActivity club = open("user_vipclub", VipClubActivity.class);
        LinearLayout sections = club.findViewById(R.id.vip_sections);
        Backend.await(() -> sections.getChildCount() == 8 && ((TextView) sections.findViewWithTag(17)).getText().toString().contains("50元券")
                && ((TextView) sections.findViewWithTag(8)).getText().toString().contains("银卡专区"));
        assertEquals("我的积分  320", ((TextView) sections.findViewWithTag(18)).getText().toString());

        club.findViewById(R.id.vip_sign).performClick();
        Backend.await(() -> text(club, R.id.vip_message).startsWith("签到"));
        assertEquals("签到成功，积分+5", text(club, R.id.vip_message));
    }

    @Test
    public void favouritesAreRemovedClearedAndAddedThroughTheFavouriteRequests() throws Exception {
        logIn();
        CollectionsOrHistoriesActivity favourites = open("https://m.shop.example/member/favorite", CollectionsOrHistoriesActivity.class);
        ViewGroup list = favourites.findViewById(R.id.co_list);
        Backend.await(() -> list.getChildCount() == 1);
        assertTrue(requested("/web/api/user/getMyCollectionByUserId/v1"));
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(requested("/web/api/user/deleteMyCollection/v1"));
        favourites.findViewById(R.id.co_clear).performClick();
        assertTrue(requested("/web/api/user/cleanMyCollection/v1"));
        new ViewModelProvider(favourites).get(CollectionsOrHistoriesViewModel.class).addCollectionItem(favourites, "1001");
        assertTrue(requested("/web/api/user/addMyCollection/v1"));
    }

    @Test
    public void historyEntriesAreDeletedAndClearedThroughTheHistoryRequests() throws Exception {
        logIn();
        CollectionsOrHistoriesActivity history = open("https://m.shop.example/member/history", CollectionsOrHistoriesActivity.class);
        ViewGroup list = history.findViewById(R.id.co_list);
        Backend.await(() -> list.getChildCount() == 1);
        assertTrue(requested("/web/api/member/browsingHistory/v3"));
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(requested("/web/api/userBrowse/delete/v2"));
        ShopBackend.answer("/web/api/member/browsingHistory/v3", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        history.findViewById(R.id.co_clear).performClick();
        assertTrue(requested("/web/api/userBrowse/clean/v2"));
        Backend.await(() -> text(history, R.id.co_message).equals("系统繁忙"));
    }

    @Test
    public void theWeChatAvatarComesFromTheWeChatChainAndWeChatIsBound() throws Exception {
        logIn();
        MyInfoActivity info = open("https://m.shop.example/member/myinfo", MyInfoActivity.class);
        Backend.await(() -> !text(info, R.id.info_bind).isEmpty());
        info.findViewById(R.id.info_wechat_avatar).performClick();
        Backend.await(() -> !text(info, R.id.info_avatar).isEmpty());
        assertEquals("https://thirdwx.example/head.png", text(info, R.id.info_avatar));
        assertTrue(requested("/sns/oauth2/access_token"));
        assertTrue(requested("/sns/userinfo"));
        assertTrue(requested("/app/3_0/UserOptionHandler.ashx"));

        ShopBackend.answer("/web/api/user/checkUserBindInfo/v1", "{\"code\":0,\"data\":{\"微信\":\"小明\"}}");
        info.findViewById(R.id.info_bind_wechat).performClick();
        assertTrue(requested("/web/api/user/bindAccount/v1"));
        Backend.await(() -> text(info, R.id.info_bind).equals("微信 小明"));
    }
}
