/*
 * Drives the member screens end to end. Each test opens a screen by its route through Routers,
 * types and taps in its views, and checks both the requests that ShopBackend recorded (path,
 * query, body, headers) and what the screen shows once the answers arrive. Backend.start runs
 * before each test and Backend.settle after it, and logIn writes a saved login to ConfigPrefs
 * before any screen opens. The open, start and tap helpers assert which activity an intent names
 * before building it. The request helper scans recorded requests for one path, and Backend.await
 * is given the screen condition to wait on. Any answer replaced through ShopBackend.answer is set
 * before the action that sends that request.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.CompoundButton;
import android.widget.TextView;

import ch999.app.UI.View.MainActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.OrderPayActivity;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.lib.tools.fastsend.view.activity.SearchDeviceActivity;
import com.ch999.product.Backend;
import com.ch999.user.view.BindManageActivity;
import com.ch999.user.view.CollectionsOrHistoriesActivity;
import com.ch999.user.view.DarkModeSettingActivity;
import com.ch999.user.view.EmailActivity;
import com.ch999.user.view.LoginActivity;
import com.ch999.user.view.MobileActivity;
import com.ch999.user.view.MyCouponActivity;
import com.ch999.user.view.MyInfoActivity;
import com.ch999.user.view.OpinionActivity;
import com.ch999.user.view.PasswordActivity;
import com.ch999.user.view.RechargeActivity;
import com.ch999.user.view.SettingActivity;
import com.ch999.user.view.VipClubActivity;
import com.scorpio.mylib.Routers;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.ShopBackend;
import config.ConfigPrefs;

/** The member jobs from their routes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * Routes are started from the application, so the intents they produce are read back from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        Backend.start();
    }

    /** Opens the route from the app and starts the screen it asks for. */
    private <T extends Activity> T open(String route, Class<T> screen) throws Exception {
        return start(route, screen).get();
    }

    /**
     * With the application as context, the route's intent is recorded rather than launched.
     * Checking its class before building makes a wrong route fail right here, naming the class.
     * The controller is returned so that a test can pause and resume the screen later.
     */
    private <T extends Activity> ActivityController<T> start(String route, Class<T> screen) throws Exception {
        new Routers.Router.RouterBuilder().url(route).context(app).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Taps the row and starts the screen it asks for. */
    private <T extends Activity> T tap(Activity from, int row, Class<T> screen) {
        // performClick runs the row's listener synchronously, so the intent is already recorded
        // when it is read here.
        from.findViewById(row).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Every check on a view's text goes through this method, so an id that is not a TextView fails
     * with a cast error.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the app asked the stand-in for path (other requests before it are passed over). */
    private static boolean requested(String path) throws InterruptedException {
        return request(path) != null;
    }

    /**
     * The app's request for path, or null (other requests before it are passed over); answers
     * reach the screen in between, so requests that follow an answer come too.
     */
    private static ShopBackend.Recorded request(String path) throws InterruptedException {
        // The counter grows only on an empty take and is never reset, so two empty takes in total
        // end the search. Requests for other paths are consumed and lost. For example, if the
        // recorded requests are A then B, a search for B takes A, discards it and returns B, and a
        // later search for A finds nothing. Searching for two paths one after the other therefore
        // also checks their order.
        for (int none = 0; none < 2; ) {
            Backend.settle();
            ShopBackend.Recorded request = ShopBackend.takeRequest();
            if (request == null) none++;
            else if (request.path.equals(path)) return request;
        }
        return null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the VIP club's section with this code. */
    private static String section(LinearLayout sections, int code) {
        // Each section view is tagged with its code, and its first child holds the section's text.
        return ((TextView) ((ViewGroup) sections.findViewWithTag(code)).getChildAt(0)).getText().toString();
    }

    /**
     * Writes the user id, the Authorization value and the nickname, which is the state the member
     * tab later reads. The member request is expected to carry this Authorization value in two
     * headers.
     */
    private static void logIn() {
        ConfigPrefs.putString("userId", "10086");
        ConfigPrefs.putString("Authorization", "ticket-10086");
        ConfigPrefs.putString("nikeName", "小明");
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndLogsNobodyIn() throws Exception {
        // Replaced before the screen opens, so the submit gets code 2 together with the server's
        // userMsg.
        ShopBackend.answer("/web/api/user/login/v2", "{\"code\":2,\"userMsg\":\"账号或密码错误\"}");
        LoginActivity login = open(RoutePaths.LOGIN, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_submit).performClick();
        // The answer arrives asynchronously, so the error text is awaited before it is compared.
        Backend.await(() -> !text(login, R.id.login_error).isEmpty());
        assertEquals("账号或密码错误", text(login, R.id.login_error));
        // The error answer must leave no saved login behind.
        assertFalse(AppPrefs.isLogin());
    }

    @Test
    public void withoutAPasswordTheSmsCodeLogsInAsTheDynamicPassword() throws Exception {
        LoginActivity login = open(RoutePaths.LOGIN, LoginActivity.class);
        type(login, R.id.login_username, "13800000000");
        login.findViewById(R.id.login_send_code).performClick();
        // This search consumes requests up to the SMS one, so the login search that follows starts
        // after it.
        assertTrue(request("/web/api/dynamicPwdSms/v2").body.contains("phone=13800000000"));
        // The code is typed while the password field stays empty. The login body is expected to
        // carry the code as password along with type=2.
        type(login, R.id.login_code, "246810");
        login.findViewById(R.id.login_submit).performClick();
        String sent = request("/web/api/user/login/v2").body;
        assertTrue(sent, sent.contains("password=246810") && sent.contains("type=2"));
        Backend.await(login::isFinishing);
        // No answer is replaced in this test, so this id is whatever ShopBackend answers for a
        // login by default.
        assertEquals("10086", BaseInfo.getInstance(app).getInfo().getUserId());
    }

    @Test
    public void registeringSendsTheRegisterCodeChecksItThenMakesTheAccount() throws Exception {
        LoginActivity login = open(RoutePaths.LOGIN, LoginActivity.class);
        type(login, R.id.login_username, "13900000000");
        login.findViewById(R.id.login_register_send_code).performClick();
        // Both the register code and the verification travel in the query, while register itself
        // carries the code in its body.
        assertTrue(request("/web/api/user/registerSendVerify/v2").query.contains("mobile=13900000000"));
        Backend.await(() -> text(login, R.id.login_error).equals("注册验证码已发送"));
        type(login, R.id.login_code, "1357");
        type(login, R.id.login_password, "secret");
        login.findViewById(R.id.login_register).performClick();
        // The verification is searched before register. Because the search consumes earlier
        // requests, a register sent first would be skipped, and the register check would then
        // fail.
        assertTrue(request("/web/api/user/registerVerification/v1").query.contains("SMSCode=1357"));
        assertTrue(request("/web/api/user/register/v1").body.contains("SMSCode=1357"));
        Backend.await(login::isFinishing);
        assertEquals("10087", BaseInfo.getInstance(app).getInfo().getUserId());
    }

    @Test
    public void theNewPasswordScreenSendsTheResetCode() throws Exception {
        // This route opens LoginActivity in the mode whose reset-code button is used here.
        LoginActivity login = open("updatepwd", LoginActivity.class);
        type(login, R.id.login_username, "13700000000");
        login.findViewById(R.id.login_reset_send_code).performClick();
        assertTrue(request("/web/api/smsUpdatePwd/v1").query.contains("phone=13700000000"));
        // The confirmation is expected to end with the number that was typed.
        Backend.await(() -> text(login, R.id.login_error).equals("重置密码验证码已发送至13700000000"));
    }

    @Test
    public void qqLoginLogsInWithQqsOpenId() throws Exception {
        LoginActivity login = open(RoutePaths.LOGIN, LoginActivity.class);
        login.findViewById(R.id.login_qq).performClick();
        // The open id in the user-info query must be the same one that the login body repeats.
        assertTrue(request("/user/get_simple_userinfo").query.contains("openid=qq-open-id"));
        String sent = request("/web/api/user/qqOrWeixinLogin/v1").body;
        assertTrue(sent, sent.contains("type=qq") && sent.contains("openId=qq-open-id"));
        Backend.await(login::isFinishing);
        assertEquals("10088", BaseInfo.getInstance(app).getInfo().getUserId());
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndIsLoggedIn() throws Exception {
        // An answer whose data object is empty makes the login come back without a user. The
        // screen is expected to reveal the bind button and stay logged out.
        ShopBackend.answer("/web/api/user/qqOrWeixinLogin/v1", "{\"code\":0,\"data\":{}}");
        LoginActivity login = open(RoutePaths.LOGIN, LoginActivity.class);
        login.findViewById(R.id.login_wechat).performClick();
        // The bind button's visibility is awaited first, because the requests below are searched
        // only after the screen has reacted.
        Backend.await(() -> login.findViewById(R.id.login_bind).getVisibility() == View.VISIBLE);
        assertTrue(request("/sns/userinfo").query.contains("access_token=wx-access-token"));
        assertTrue(request("/web/api/user/qqOrWeixinLogin/v1").body.contains("unionId=wx-union-id"));
        assertFalse(AppPrefs.isLogin());

        type(login, R.id.login_username, "13800000000");
        type(login, R.id.login_password, "secret");
        login.findViewById(R.id.login_bind).performClick();
        Backend.await(login::isFinishing);
        // Searched only after the screen finishes. The bind body joins the typed phone with the
        // open id from the earlier authorization.
        String bind = request("/web/api/user/qqOrWeixinBind/v1").body;
        assertTrue(bind, bind.contains("bindType=1") && bind.contains("username=13800000000") && bind.contains("openId=wx-open-id"));
        assertEquals("10089", BaseInfo.getInstance(app).getInfo().getUserId());
        assertEquals("微信用户", BaseInfo.getInstance(app).getInfo().getNikeName());
    }

    @Test
    public void fastSendAsksForALoginThenOpensAndTheMemberTabShowsTheUser() throws Exception {
        // Opened while logged out, so the name row must show the logged-out label.
        MainActivity loggedOut = open("shopapp://app/native/main?index=4", MainActivity.class);
        assertEquals("登录/注册", text(loggedOut, R.id.user_name));
        // Opening fast send without a login lands on LoginActivity. After the login finishes, the
        // fast-send screen is expected next.
        LoginActivity login = open("app/native/tools/fastSend", LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_submit).performClick();
        Backend.await(login::isFinishing);
        assertTrue(AppPrefs.isLogin());
        // The next recorded intent must be the fast-send screen that was pending behind the login.
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh MainActivity is built so that it reads the login just saved.
        MainActivity main = open("shopapp://app/native/main?index=4", MainActivity.class);
        Backend.await(() -> !text(main, R.id.user_orders).isEmpty() && !text(main, R.id.user_medal).isEmpty());
        assertEquals("小明", text(main, R.id.user_name));
        // The counts come from the member answer, and the spacing between them is compared
        // exactly.
        assertEquals("待付款 1   待收货 2   待评价 0", text(main, R.id.user_orders));
        assertEquals("已点亮勋章 3 枚", text(main, R.id.user_medal));
        ShopBackend.Recorded member = request("/web/api/member/index/v5");
        // Both headers carry the Authorization value saved at login.
        assertEquals("ticket-10086", member.header("Authorization"));
        assertEquals("ticket-10086", member.header("token"));
    }

    @Test
    public void aLoginTheServerNoLongerAcceptsOpensTheLoginScreenFromTheMemberTab() throws Exception {
        logIn();
        // The member answer is replaced with an error that the tab is expected to treat as a lost
        // login: it clears the saved login and starts LoginActivity.
        ShopBackend.answer("/web/api/member/index/v5", "{\"code\":1000,\"userMsg\":\"请登录\"}");
        open("shopapp://app/native/main?index=4", MainActivity.class);
        Intent next = null;
        // Polls at most 1500 × 10 ms = 15 s. Each pass idles the main looper and then reads the
        // next started activity, so next stays null until the login screen is started.
        for (int i = 0; i < 1500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPrefs.isLogin());
    }

    @Test
    public void theMemberTabShowsASavedNicknameAndIsEmptyAfterLogOut() throws Exception {
        logIn();
        // start is used instead of open so the controller stays available to pause and resume the
        // tab later.
        ActivityController<MainActivity> tab = start("shopapp://app/native/main?index=4", MainActivity.class);
        MainActivity main = tab.get();
        // All three parts load separately, so the wait covers all of them before the coupon text
        // is read.
        Backend.await(() -> !text(main, R.id.user_medal).isEmpty() && !text(main, R.id.user_coupons).isEmpty()
                && ((ViewGroup) main.findViewById(R.id.user_recommend)).getChildCount() > 0);
        assertEquals("我的优惠券 2 张", text(main, R.id.user_coupons));

        MyInfoActivity info = open("https://m.shop.example/member/myinfo", MyInfoActivity.class);
        Backend.await(() -> text(info, R.id.info_nickname).equals("小明"));
        type(info, R.id.info_nickname, "小明同学");
        info.findViewById(R.id.info_save).performClick();
        Backend.await(() -> text(info, R.id.info_message).equals("已保存"));
        // No request is awaited here. The tab is expected to reread the saved nickname on resume.
        tab.pause().resume();
        assertEquals("小明同学", text(main, R.id.user_name));

        info.findViewById(R.id.info_logout).performClick();
        // The log-out is settled before the tab resumes, so the cleared login is already in place.
        Backend.settle();
        tab.pause().resume();
        assertEquals("登录/注册", text(main, R.id.user_name));
        // Every user row must be emptied, not left holding the previous user's text.
        for (int id : new int[]{R.id.user_account, R.id.user_profile, R.id.user_status, R.id.user_medal, R.id.user_orders,
                R.id.user_order_count, R.id.user_coupons}) {
            assertEquals("", text(main, id));
        }
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.user_recommend)).getChildCount());
        // The saved authorization is left empty rather than keeping the old value.
        assertEquals("", BaseInfo.getInstance(app).getInfo().getAuthorization());
    }

    @Test
    public void theVipClubShowsItsSectionsAndSignInShowsTheServersAnswer() throws Exception {
        logIn();
        // the avatar at an address that answers: the stand-in's picture
        ShopBackend.answer("/web/api/vipClub/index/v5", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/backend/data/web/api/vipClub/index/v5.json")), "UTF-8").replace("https://img.shop.example", ShopBackend.start() + "/img"));
        // The answer set just above points the image host at ShopBackend, so the avatar can really
        // load in the test.
        VipClubActivity club = open("user_vipclub", VipClubActivity.class);
        LinearLayout sections = club.findViewById(R.id.vip_sections);
        // Waits until there are eight sections and the answer's content has been filled in. The
        // section tagged 5 must hold two children.
        Backend.await(() -> sections.getChildCount() == 8 && section(sections, 17).contains("50元券")
                && section(sections, 8).contains("银卡专区") && ((ViewGroup) sections.findViewWithTag(5)).getChildCount() == 2);
        assertEquals("我的积分  320", section(sections, 18));
        assertEquals("会员信息", section(sections, 1));
        // In each of these sections the second child is an image.
        for (int code : new int[]{1, 5, 6}) {
            assertTrue(((ViewGroup) sections.findViewWithTag(code)).getChildAt(1) instanceof ImageView);
        }
        ImageView avatar = (ImageView) ((ViewGroup) sections.findViewWithTag(1)).getChildAt(1);
        // The drawable becomes a BitmapDrawable only after the picture has downloaded.
        Backend.await(() -> avatar.getDrawable() instanceof BitmapDrawable);

        LinearLayout divisions = club.findViewById(R.id.vip_divisions);
        // Tapping the first division requests its products with partitionId=1, and one product row
        // is expected back.
        divisions.getChildAt(0).performClick();
        LinearLayout products = club.findViewById(R.id.vip_products);
        Backend.await(() -> products.getChildCount() == 1);
        assertTrue(request("/web/api/pointsMall/userWelfare/product/v1").query.contains("partitionId=1"));
        assertEquals("会员专享耳机  ¥99", ((TextView) ((ViewGroup) products.getChildAt(0)).getChildAt(1)).getText().toString());

        club.findViewById(R.id.vip_sign).performClick();
        // startsWith lets any sign-in message end the wait, so a failure message would stop the
        // wait and then fail the exact check below.
        Backend.await(() -> text(club, R.id.vip_message).startsWith("签到"));
        assertEquals("签到成功，积分+5", text(club, R.id.vip_message));
    }

    @Test
    public void favouritesAreRemovedAndClearedThroughTheFavouriteRequests() throws Exception {
        logIn();
        // The favourites route opens the shared list screen in favourites mode, and the history
        // route opens it in history mode.
        CollectionsOrHistoriesActivity favourites = open("https://m.shop.example/member/favorite", CollectionsOrHistoriesActivity.class);
        ViewGroup list = favourites.findViewById(R.id.co_list);
        Backend.await(() -> list.getChildCount() == 3);
        assertTrue(requested("/web/api/user/getMyCollectionByUserId/v1"));
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(requested("/web/api/user/deleteMyCollection/v1"));
        // Clearing sends its own request instead of one delete per row.
        favourites.findViewById(R.id.co_clear).performClick();
        assertTrue(requested("/web/api/user/cleanMyCollection/v1"));
    }

    @Test
    public void inEditModeTwoCheckedFavouritesGoInOneRequest() throws Exception {
        logIn();
        CollectionsOrHistoriesActivity favourites = open("https://m.shop.example/member/favorite", CollectionsOrHistoriesActivity.class);
        ViewGroup list = favourites.findViewById(R.id.co_list);
        // The cart count loads separately from the list, so both are awaited.
        Backend.await(() -> list.getChildCount() == 3 && !text(favourites, R.id.co_cart).isEmpty());
        assertEquals("购物车 2 件", text(favourites, R.id.co_cart));
        favourites.findViewById(R.id.co_edit).performClick();
        ((CheckBox) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) list.getChildAt(2)).getChildAt(0)).setChecked(true);
        // Reset just before the tap, so the searches below start from this tap's requests and not
        // from the ones made while loading.
        ShopBackend.reset();
        favourites.findViewById(R.id.co_delete_selected).performClick();
        // The checked rows 0 and 2 hold ids 11 and 13. They are joined as "11,13", which form
        // encoding writes as 11%2C13.
        assertEquals("collectionId=11%2C13", request("/web/api/user/deleteMyCollection/v1").body);
        // After the delete the list is requested again.
        assertTrue(requested("/web/api/user/getMyCollectionByUserId/v1"));
    }

    @Test
    public void historyEntriesAreFavouritedDeletedAndClearedThroughTheirRequests() throws Exception {
        logIn();
        CollectionsOrHistoriesActivity history = open("https://m.shop.example/member/history", CollectionsOrHistoriesActivity.class);
        ViewGroup list = history.findViewById(R.id.co_list);
        Backend.await(() -> list.getChildCount() == 1);
        assertTrue(requested("/web/api/member/browsingHistory/v3"));
        ((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("ppid=1002", request("/web/api/user/addMyCollection/v1").body);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(requested("/web/api/userBrowse/delete/v2"));
        // Replaced only after the earlier requests, so only the reload after clearing gets the
        // error, and its userMsg is shown.
        ShopBackend.answer("/web/api/member/browsingHistory/v3", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        history.findViewById(R.id.co_clear).performClick();
        assertTrue(requested("/web/api/userBrowse/clean/v2"));
        Backend.await(() -> text(history, R.id.co_message).equals("系统繁忙"));
    }

    @Test
    public void inEditModeTwoCheckedHistoryRowsGoInOneRequest() throws Exception {
        logIn();
        // Three rows with ids 21, 22 and 23. Checking the first and last sends 21 and 23, encoded
        // as 21%2C23, which are the row ids and not the ppids.
        ShopBackend.answer("/web/api/member/browsingHistory/v3", "{\"code\":0,\"data\":{\"list\":[{\"id\":21,\"ppid\":1002,"
                + "\"name\":\"耳机\"},{\"id\":22,\"ppid\":1003,\"name\":\"手环\"},{\"id\":23,\"ppid\":1004,\"name\":\"音箱\"}],\"total\":3}}");
        CollectionsOrHistoriesActivity history = open("https://m.shop.example/member/history", CollectionsOrHistoriesActivity.class);
        ViewGroup list = history.findViewById(R.id.co_list);
        Backend.await(() -> list.getChildCount() == 3);
        history.findViewById(R.id.co_edit).performClick();
        ((CheckBox) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) list.getChildAt(2)).getChildAt(0)).setChecked(true);
        ShopBackend.reset();
        history.findViewById(R.id.co_delete_selected).performClick();
        assertEquals("id=21%2C23", request("/web/api/userBrowse/deleteBatch/v2").body);
        // The history is reloaded after the batch delete.
        assertTrue(requested("/web/api/member/browsingHistory/v3"));
    }

    @Test
    public void aTopUpFromTheMemberTabOpensThePaymentScreenWithItsOrder() throws Exception {
        logIn();
        MainActivity main = open("shopapp://app/native/main?index=4", MainActivity.class);
        // The top-up row starts RechargeActivity directly, and its class is checked before the
        // activity is built.
        main.findViewById(R.id.user_recharge).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), opened.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, opened).setup().get();
        type(recharge, R.id.recharge_phone, "13900001111");
        recharge.findViewById(R.id.recharge_query).performClick();
        // The query is exactly the typed phone and nothing more.
        assertEquals("phone=13900001111", request("/web/api/recharge/getRechargeList/v1").query);
        ViewGroup amounts = recharge.findViewById(R.id.recharge_list);
        Backend.await(() -> amounts.getChildCount() == 2);
        // The second row is the 100 amount, and its text joins the face value and the price.
        assertEquals("充值 ¥100 售价 ¥99.50", ((TextView) amounts.getChildAt(1)).getText().toString());
        amounts.getChildAt(1).performClick();
        // The order body pairs the queried phone with the chosen row's amount, in that order.
        assertEquals("phone=13900001111&rechargePrice=100", request("/web/api/recharge/submitRechargeOrder/v1").body);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order number from the submit answer, along with type 1.
        assertEquals("20261217001", pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("type", 0));
        // An error answer for the second query must empty the list rather than keep the earlier
        // rows.
        ShopBackend.answer("/web/api/recharge/getRechargeList/v1", "{\"code\":5000,\"userMsg\":\"号码有误\"}");
        type(recharge, R.id.recharge_phone, "139");
        recharge.findViewById(R.id.recharge_query).performClick();
        Backend.await(() -> text(recharge, R.id.recharge_message).equals("号码有误"));
        assertEquals(0, amounts.getChildCount());
    }

    @Test
    public void theMemberTabShowsTheMedalWindowAndTheMemberCode() throws Exception {
        logIn();
        MainActivity main = open("shopapp://app/native/main?index=4", MainActivity.class);
        Backend.await(() -> !text(main, R.id.user_medal).isEmpty());
        main.findViewById(R.id.user_medal).performClick();
        assertTrue(requested("/web/api/userMedal/getUserMedalWindow/v1"));
        // The dialog appears only after the medal answer arrives, so its existence is awaited.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("已点亮勋章 1 枚", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clearing the latest alert dialog keeps the next wait from being met by the medal dialog.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.user_member_code).performClick();
        assertTrue(requested("/web/api/member/getUserTokenCode/v2"));
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("会员码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("M10086-2026", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theWeChatAvatarComesFromTheWeChatChainAndWeChatIsBound() throws Exception {
        logIn();
        MyInfoActivity info = open("https://m.shop.example/member/myinfo", MyInfoActivity.class);
        Backend.await(() -> !text(info, R.id.info_bind).isEmpty());
        // The bind row joins each account's nickname or its unbound label.
        assertEquals("微信 微信用户 QQ 未绑定", text(info, R.id.info_bind));
        info.findViewById(R.id.info_wechat_avatar).performClick();
        // The avatar tap is expected to run its requests in order: the token, the user info, and
        // then the app's avatar request whose query holds the image host.
        assertTrue(requested("/sns/oauth2/access_token"));
        assertTrue(requested("/sns/userinfo"));
        assertTrue(request("/app/3_0/UserOptionHandler.ashx").query.contains("thirdwx.example"));
        info.findViewById(R.id.info_qq_avatar).performClick();
        // The body is decoded first because the avatar address is form-encoded.
        assertTrue(URLDecoder.decode(request("/web/api/user/updateAvatar/v1").body, "UTF-8").contains("avatar=https://qzapp.example/head.png"));
        Backend.await(() -> "头像已更换".equals(ShadowToast.getTextOfLatestToast()));

        // Replaced before the bind tap, so the refreshed bind info shows the newly bound name.
        ShopBackend.answer("/web/api/user/checkUserBindInfo/v1", "{\"code\":0,\"data\":{\"weixin\":\"小明\"}}");
        info.findViewById(R.id.info_bind_wechat).performClick();
        assertTrue(requested("/web/api/user/bindAccount/v1"));
        Backend.await(() -> text(info, R.id.info_bind).equals("微信 小明 QQ 未绑定"));
    }

    @Test
    public void aPrizeCodeOnTheCouponsPageGivesItsCoupon() throws Exception {
        logIn();
        MyCouponActivity coupons = open("https://m.shop.example/member/coupon", MyCouponActivity.class);
        LinearLayout sections = coupons.findViewById(R.id.coupon_sections);
        // The sections are tagged with string resource ids, and five of them are expected once the
        // coupons load.
        Backend.await(() -> sections.getChildCount() == 5);
        assertEquals("可用优惠券\n满减券  ¥100  满2000可用  2026-12-31\n通用券  ¥20  无门槛  2026-12-31",
                ((TextView) sections.findViewWithTag(R.string.user_coupon_mine)).getText().toString());
        assertEquals("第三方优惠券\n视频会员券  ¥10", ((TextView) sections.findViewWithTag(R.string.user_coupon_union)).getText().toString());
        type(coupons, R.id.coupon_code, "PRIZE1");
        coupons.findViewById(R.id.coupon_exchange).performClick();
        // The body is exactly the typed code.
        assertEquals("code=PRIZE1", request("/web/api/exchangeCode/addPrizeCode/v2").body);
        Backend.await(() -> text(coupons, R.id.coupon_message).equals("已兑换 抽奖券 ¥88"));
    }

    @Test
    public void theBoundAccountsPageUnbindsWeChatAndBindsQq() throws Exception {
        logIn();
        BindManageActivity page = open("app/native/bindManage", BindManageActivity.class);
        Backend.await(() -> text(page, R.id.bind_wechat).equals("解绑微信"));
        // Unbinding needs a code, which is requested before the unbind tap.
        page.findViewById(R.id.bind_wechat_send_code).performClick();
        assertTrue(requested("/web/api/user/wxUnbind/sendVerify/v1"));
        Backend.await(() -> text(page, R.id.bind_message).equals("解绑验证码已发送至绑定手机"));
        type(page, R.id.bind_password, "secret");
        type(page, R.id.bind_code, "1234");
        page.findViewById(R.id.bind_wechat).performClick();
        // the password and the code go in a POST's body, never in the URL
        ShopBackend.Recorded unbindRequest = request("/web/api/user/userBindManage/v2");
        assertEquals("POST", unbindRequest.method);
        // A null query shows that neither the password nor the code reached the URL.
        assertNull(unbindRequest.query);
        String unbind = URLDecoder.decode(unbindRequest.body, "UTF-8");
        assertTrue(unbind, unbind.contains("operate=unbind") && unbind.contains("kinds=1") && unbind.contains("password=secret")
                && unbind.contains("verifyCode=1234"));
        // Binding needs no code. Its body carries the open id and the nickname instead.
        page.findViewById(R.id.bind_qq).performClick();
        String bind = URLDecoder.decode(request("/web/api/user/userBindManage/v2").body, "UTF-8");
        assertTrue(bind, bind.contains("operate=bind") && bind.contains("kinds=2") && bind.contains("openid=qq-open-id")
                && bind.contains("nickname=QQ用户"));
    }

    @Test
    public void theSettingsPageOpensItsEntriesAndSavesTheRecommendationSwitch() throws Exception {
        logIn();
        SettingActivity settings = open("app/native/setting", SettingActivity.class);
        LinearLayout items = settings.findViewById(R.id.setting_items);
        // Both the two entries and the unread count are awaited before either is checked.
        Backend.await(() -> items.getChildCount() == 2 && !text(settings, R.id.setting_messages).isEmpty());
        assertEquals("消息 2 条未读", text(settings, R.id.setting_messages));
        CompoundButton recommend = settings.findViewById(R.id.setting_recommend);
        // The switch starts unchecked, so one tap sends state=1.
        assertFalse(recommend.isChecked());
        // The first entry opens the dark mode setting.
        items.getChildAt(0).performClick();
        assertEquals(DarkModeSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        recommend.performClick();
        assertTrue(request("/web/api/user/updateUserInfo/v1").body.contains("state=1"));
        Backend.await(() -> text(settings, R.id.setting_message).equals("已保存"));
    }

    @Test
    public void theBiometricSwitchShowsAndSavesItsStateAndTheContentListShows() throws Exception {
        logIn();
        SettingActivity settings = open("app/native/setting", SettingActivity.class);
        LinearLayout contents = settings.findViewById(R.id.setting_contents);
        CompoundButton biometrics = settings.findViewById(R.id.setting_biometrics);
        // The biometric switch is expected to be checked once loaded, so one tap sends
        // biometrics=0.
        Backend.await(() -> contents.getChildCount() == 1 && biometrics.isChecked());
        assertEquals("隐私政策", ((TextView) contents.getChildAt(0)).getText().toString());
        biometrics.performClick();
        assertEquals("biometrics=0", request("/web/api/user/updateBiometricsById/v1").body);
        Backend.await(() -> text(settings, R.id.setting_message).equals("已保存"));
    }

    @Test
    public void feedbackSendsTheTextAndTheContact() throws Exception {
        logIn();
        SettingActivity settings = open("app/native/setting", SettingActivity.class);
        OpinionActivity opinion = tap(settings, R.id.setting_opinion, OpinionActivity.class);
        type(opinion, R.id.opinion_comment, "希望增加夜间配送");
        type(opinion, R.id.opinion_contact, "13800000000");
        opinion.findViewById(R.id.opinion_submit).performClick();
        String sent = request("/web/api/clientComments/giveOpinion").body;
        // The feedback body is JSON, unlike the form bodies elsewhere, so quoted fields are looked
        // for.
        assertTrue(sent, sent.contains("\"comment\":\"希望增加夜间配送\"") && sent.contains("\"contact\":\"13800000000\""));
        Backend.await(() -> text(opinion, R.id.opinion_message).equals("感谢您的反馈"));
    }

    @Test
    public void changingThePhoneSendsTheCodeToTheNewNumberThenTheNumber() throws Exception {
        logIn();
        MyInfoActivity info = open("https://m.shop.example/member/myinfo", MyInfoActivity.class);
        MobileActivity mobile = tap(info, R.id.info_mobile, MobileActivity.class);
        type(mobile, R.id.mobile_new, "13912345678");
        mobile.findViewById(R.id.mobile_send_code).performClick();
        // The code request carries only the new number.
        assertEquals("mobile=13912345678", request("/web/api/user/sendUpdateMobileVerifyCode/v1").body);
        Backend.await(() -> text(mobile, R.id.mobile_message).equals("验证码已发送至13912345678"));
        type(mobile, R.id.mobile_code, "5678");
        type(mobile, R.id.mobile_pay_password, "123456");
        mobile.findViewById(R.id.mobile_submit).performClick();
        String sent = request("/web/api/user/updateMobile/v1").body;
        // The submit sends the new number, the code and the pay password together.
        assertTrue(sent, sent.contains("newMobile=13912345678") && sent.contains("verifyCode=5678") && sent.contains("payPwd=123456"));
        Backend.await(() -> text(mobile, R.id.mobile_message).equals("手机号已更换为13912345678"));
    }

    @Test
    public void changingThePasswordSendsTheOldAndNewPasswordsAndTheCode() throws Exception {
        logIn();
        MyInfoActivity info = open("https://m.shop.example/member/myinfo", MyInfoActivity.class);
        PasswordActivity password = tap(info, R.id.info_password, PasswordActivity.class);
        // The old-password field is expected to be visible after this check.
        assertTrue(requested("/web/api/user/checkPasswordIsNull/v1"));
        assertEquals(View.VISIBLE, password.findViewById(R.id.password_old).getVisibility());
        type(password, R.id.password_old, "old123");
        type(password, R.id.password_new, "new456");
        type(password, R.id.password_code, "2468");
        password.findViewById(R.id.password_submit).performClick();
        // The body is compared exactly, so the old password, the new password and the code must
        // come in that order.
        assertEquals("oldPwd=old123&newPwd=new456&verifyCode=2468", request("/web/api/user/updatePassword/v2").body);
        Backend.await(() -> text(password, R.id.password_message).equals("密码已修改"));
    }

    @Test
    public void changingTheEmailSendsTheCodeThenTheAddressAsJson() throws Exception {
        logIn();
        MyInfoActivity info = open("https://m.shop.example/member/myinfo", MyInfoActivity.class);
        EmailActivity email = tap(info, R.id.info_email, EmailActivity.class);
        type(email, R.id.email_address, "ming@mail.example");
        type(email, R.id.email_pay_password, "123456");
        email.findViewById(R.id.email_send_code).performClick();
        // Decoded because the address's @ is encoded in the form body.
        String code = URLDecoder.decode(request("/web/api/sendUpdateEmailVerifyCode/v1").body, "UTF-8");
        assertTrue(code, code.contains("email=ming@mail.example") && code.contains("password=123456"));
        Backend.await(() -> text(email, R.id.email_message).equals("验证码已发送至ming@mail.example"));
        type(email, R.id.email_code, "1357");
        email.findViewById(R.id.email_submit).performClick();
        // The update body is parsed as JSON, unlike the form-encoded code request before it.
        JSONObject sent = JSON.parseObject(request("/web/api/user/updateMyInfo/v1").body);
        assertEquals("ming@mail.example", sent.getString("email"));
        assertEquals("1357", sent.getString("verifyCode"));
        Backend.await(() -> text(email, R.id.email_message).equals("已保存"));
    }
}
