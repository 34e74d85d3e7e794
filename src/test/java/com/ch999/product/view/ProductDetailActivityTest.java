package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import config.ConfigPrefs;
import com.ch999.cart.ConfirmOrderActivity;
import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /** Opens the product page from its route, as a link or the router would. */
    static ProductDetailActivity open(String route) {
        // The router needs an activity to start from. The page's intent is taken from the host's
        // started activities, so the route resolves as it does in the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Routers.Router.RouterBuilder().url(route).context(host).go();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /** The next screen the page starts, once the answer that starts it arrived. */
    static Intent next(Activity activity) throws Exception {
        // A one-slot array lets the lambda keep the found intent, since a local it captures must
        // be effectively final.
        Intent[] started = new Intent[1];
        Backend.await(() -> {
            // Each poll advances the looper clock by 100 ms, so posts delayed by up to that much
            // also run before the started activities are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity hands each start out only once. Starts without a component
            // are passed over, so only an explicit screen counts.
            if (next != null && next.getComponent() != null) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page once the stand-in's product (static detail), its spec and its no-cache detail are shown on it. */
    static ProductDetailActivity shown(String route) throws Exception {
        // The stock row is tested for either state because the no-cache detail may hide it or fill
        // it.
        ProductDetailActivity activity = open(route);
        TextView stock = activity.findViewById(R.id.tv_stock);
        // The spec writes "已选  <spec>"; the stock row starts shown and empty, the no-cache detail fills or hides it.
        Backend.await(() -> text(activity, R.id.tv_product_price).equals("¥3899") && text(activity, R.id.tv_chosen).startsWith("已选  ")
                && text(activity, R.id.tv_product_name).contains("示例手机")
                && (stock.getVisibility() == android.view.View.GONE || stock.getText().length() > 0));
        // the page's other requests (SKU list, city detail…) answer in any order: all are in before a sheet opens
        Backend.settle();
        return activity;
    }

    /** The next request the app sent to path with text in its query or body, skipping the others. */
    static ShopBackend.Recorded request(String path, String text) throws Exception {
        for (ShopBackend.Recorded r; (r = ShopBackend.takeRequest()) != null; ) {
            // Matches the exact path and looks for text in the query and body joined, so text may
            // sit in either. Every request taken before the match is dropped, and running out of
            // requests fails with the path and text.
            if (r.path.equals(path) && (r.query + r.body).contains(text)) return r;
        }
        throw new AssertionError("no request to " + path + " with " + text);
    }

    static void tap(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
    }

    @Test
    public void theProductUrlShowsTheProductAndItsComments() throws Exception {
        Backend.start();
        // The .html product link must resolve to the page for ppid 1001, the same as the
        // productDetail route.
        ProductDetailActivity activity = open("https://m.shop.example/product/1001.html");

        Backend.await(() -> text(activity, R.id.tv_product_name).contains("示例手机"));
        Backend.await(() -> text(activity, R.id.tv_product_price).equals("¥3899"));

        assertEquals("示例手机 X1 8GB+256GB 黑色", text(activity, R.id.tv_product_name));
        assertEquals("6.7英寸大屏，长续航", text(activity, R.id.tv_selling_point));
        Backend.await(() -> text(activity, R.id.tv_chosen).contains("8GB+256GB 黑色"));
        assertEquals("立即购买", text(activity, R.id.buy_now));
        // The first recorded request is taken with no path check and must carry ppid 1001.
        String query = ShopBackend.takeRequest().query;
        assertTrue(query, query.contains("ppid=1001"));
        // The live entry is shown only after its answer, so it is awaited before the tap. The
        // player screen receives the product as uqid.
        Backend.await(() -> activity.findViewById(R.id.tv_live).getVisibility() == android.view.View.VISIBLE);
        activity.findViewById(R.id.tv_live).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ch999.live.view.LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1001", live.getStringExtra("uqid"));

        // The comment entry turns the pager to index 1 and fills the comment list with one row per
        // comment.
        activity.findViewById(R.id.tv_comment_entry).performClick();
        ViewGroup comments = activity.findViewById(R.id.comment_list);
        Backend.await(() -> comments.getChildCount() > 0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("用户B  ★★★★★\n手感很好", ((TextView) comments.getChildAt(0)).getText().toString());
        ViewGroup tabs = activity.findViewById(R.id.comment_tabs);
        Backend.await(() -> ((TextView) tabs.getChildAt(0)).getText().toString().equals("全部(1)"));
        View ad = activity.findViewById(R.id.comment_ad);
        Backend.await(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals("以旧换新 至高补贴500元", text(activity, R.id.comment_ad_title));
        // Tapping the comment ad opens the web screen at the ad's link.
        ad.performClick();
        assertEquals("https://m.shop.example/event/trade-in",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebExtrasActivity.EXTRA_URL));
    }

    /** The sku rows of the open chosen sheet; row 0 holds the colours. */
    static ViewGroup colours(Dialog sheet) {
        // Row 0 of sku_layout holds the colours and its chips sit in the afl view. With the
        // changeSpec answer below, child 0 is 黑色 and child 1 is 白色.
        return (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.sku_layout)).getChildAt(0).findViewById(R.id.afl);
    }

    @Test
    public void theOpenChosenSheetFollowsAChipTapAndAddsTheChosenCountToTheCart() throws Exception {
        Backend.start();
        ProductDetailActivity activity = shown("productDetail?ppid=1001");

        // add_to_cart opens the chosen sheet with its deal button reading 加入购物车.
        activity.findViewById(R.id.add_to_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("加入购物车", ((TextView) sheet.findViewById(R.id.deal)).getText().toString());
        // Both answers are set before the chip tap, so the spec change comes back as 白色 and the
        // new detail comes back at 3999.
        ShopBackend.answer("/web/api/cc/products/changeSpec/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"selectedSpec\":\"8GB+256GB 白色\",\"sku\":[{\"name\":\"颜色\",\"list\":["
                + "{\"value\":\"黑色\",\"enable\":true,\"ppid\":1001,\"selected\":false},{\"value\":\"白色\",\"enable\":true,\"ppid\":1002,\"selected\":true}]}]}}");
        ShopBackend.answer("/web/api/nc/products/getDetailNotCache/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"price\":\"3999.00\",\"cityStock\":{\"status\":1}}}");
        colours(sheet).getChildAt(1).performClick();
        // Choosing 白色 reloads the static detail for its ppid, 1002.
        request("/web/api/sc/products/getDetailStatic/v3", "ppid=1002");
        TextView price = sheet.findViewById(R.id.tv_current_price);
        Backend.await(() -> price.getText().toString().equals("¥3999")
                && ((TextView) sheet.findViewById(R.id.tv_choice_dsc)).getText().toString().equals("8GB+256GB 白色"));
        // The sheet stays open through the spec change.
        assertTrue(sheet.isShowing());

        // One tap on the plus raises the count from 1 to 2, and the page's chosen row shows ×2 at
        // once, without waiting.
        tap(sheet, R.id.count_add);
        assertEquals("已选  8GB+256GB 白色  ×2", text(activity, R.id.tv_chosen));
        tap(sheet, R.id.deal);
        // The cart count in the CART preferences becomes 2, the same count sent in the buy request
        // with ppid 1002.
        Backend.await(() -> activity.getSharedPreferences("CART", 0).getInt("cartNum", 0) == 2);
        request("/web/api/tmpBasket/buy/v5", "ppid=1002&ppidInGroup=&count=2");

        // 黑色 can be tapped back
        activity.findViewById(R.id.add_to_cart).performClick();
        // The latest dialog is the reopened sheet. Tapping chip 0 must ask for ppid 1001 again.
        colours(ShadowDialog.getLatestDialog()).getChildAt(0).performClick();
        request("/web/api/sc/products/getDetailStatic/v3", "ppid=1001");
    }

    @Test
    public void buyNowChecksTheLimitAndCreatesTheOrder() throws Exception {
        Backend.start();
        ConfigPrefs.putString("userId", "42");
        // statsReferer=home in the route comes back as referrer=home in the buy request.
        ProductDetailActivity activity = shown("productDetail?ppid=1001&statsReferer=home");

        activity.findViewById(R.id.buy_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("立即购买", ((TextView) sheet.findViewById(R.id.deal)).getText().toString());
        tap(sheet, R.id.deal);

        // The sheet closes once deal is tapped. The limit check is found by "count":1 in JSON, and
        // the direct buy is found by count=1 in its form body.
        Backend.await(() -> !sheet.isShowing());
        request("/web/api/order/purchaseRestrictionInspection/v2", "\"count\":1");
        String buy = request("/web/api/tmpBasket/buy/direct/v1", "ppid=1001&ppidInGroup=&count=1").body;
        // the page has no customisation, gifts, group buy or recommend area; the referrer is the page's
        assertTrue(buy, buy.contains("&diy=&gift=&groupBuyId=&") && buy.contains("&referrer=home&recommendAreaId=&"));
        // next polls until the buy answer starts the confirm order screen.
        Intent confirm = next(activity);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
    }

    @Test
    public void aCartAnswerAskingToConfirmShowsTheServersDialog() throws Exception {
        Backend.start();
        ProductDetailActivity activity = shown("productDetail?ppid=1001");
        // Code 1005 with a dialog object: the page must show the server's message in a platform
        // AlertDialog instead of adding to the cart.
        ShopBackend.answer("/web/api/tmpBasket/buy/v5", "{\"code\":1005,\"msg\":\"需确认\",\"data\":\"77\","
                + "\"dialog\":{\"title\":\"提示\",\"message\":\"该商品限购1件，是否继续？\"}}");

        activity.findViewById(R.id.add_to_cart).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.deal);

        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals("该商品限购1件，是否继续？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The add to cart button stays enabled while the server's dialog waits for an answer.
        assertTrue(activity.findViewById(R.id.add_to_cart).isEnabled());
    }

    @Test
    public void aRefusedAddToCartShowsTheServersMessageAndCountsNothing() throws Exception {
        Backend.start();
        ProductDetailActivity activity = shown("productDetail?ppid=1001");
        // Code 5000 refusal: the toast shows its msg, the stored cart count stays 0 and the deal
        // button stays usable.
        ShopBackend.answer("/web/api/tmpBasket/buy/v5", "{\"code\":5000,\"msg\":\"库存不足\",\"data\":\"\"}");

        activity.findViewById(R.id.add_to_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet, R.id.deal);

        Backend.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.getSharedPreferences("CART", 0).getInt("cartNum", 0));
        assertTrue(sheet.findViewById(R.id.deal).isEnabled());
    }

    @Test
    public void aPpidThatIsNoNumberFindsNoProduct() {
        ProductDetailActivity activity = open("productDetail?ppid=abc");
        assertEquals("查询不到商品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        assertTrue(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter() == null);
    }

    @Test
    public void afterTheAgreementTheParamsSheetAndTheLookAlikesShow() throws Exception {
        Backend.start();
        // One recommended product, ppid 2001 at 49.00, fills the look-alike list with one row.
        ShopBackend.answer("/web/api/nocache/recommendProducts/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"list\":"
                + "[{\"name\":\"配件\",\"sku\":[{\"name\":\"示例手机壳\",\"price\":\"49.00\",\"imagePath\":\"\",\"ppid\":2001}]}]}}");
        // With the agreement not agreed, the hint shows and the chosen row is folded to height 0.
        SPUtils.getInstance().put("privacy_agreement_agreed", false);
        ProductDetailActivity activity = shown("productDetail?ppid=1001");

        // folded until 同意 is tapped in the agreement dialog; then the hint goes and the parts come back at once
        android.view.View hint = activity.findViewById(R.id.agreement_hint);
        assertEquals(android.view.View.VISIBLE, hint.getVisibility());
        assertEquals(0, activity.findViewById(R.id.ll_chosen).getLayoutParams().height);
        hint.performClick();
        // After btn_ok in the agreement dialog, the hint is gone and the row's height is
        // WRAP_CONTENT at once, with no await.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(android.view.View.GONE, hint.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, activity.findViewById(R.id.ll_chosen).getLayoutParams().height);

        activity.findViewById(R.id.params_layout).performClick();
        ViewGroup params = ShadowDialog.getLatestDialog().findViewById(R.id.parametersContainer);
        assertEquals(2, params.getChildCount());

        RecyclerView looks = activity.findViewById(R.id.guess_like_layout);
        Backend.await(() -> looks.getAdapter().getItemCount() == 1);
        looks.measure(0, 0);
        looks.layout(0, 0, 1080, 2000);
        // The list is laid out by hand to create its row. Adding the look-alike to the cart sends
        // the buy request with its ppid.
        looks.getChildAt(0).findViewById(R.id.iv_addcart).performClick();
        request("/web/api/tmpBasket/buy/v5", "ppid=2001");
    }

    @Test
    public void theShowConfigHidesGuessYouLike() throws Exception {
        Backend.start();
        // An entry guessYouLike with show false hides both the list and its title.
        ShopBackend.answer("/web/api/sc/products/getShowConfig", "{\"code\":0,\"msg\":\"\",\"data\":[{\"key\":\"guessYouLike\",\"show\":false}]}");
        ProductDetailActivity activity = shown("productDetail?ppid=1001");
        Backend.await(() -> activity.findViewById(R.id.guess_like_layout).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tv_guess_like).getVisibility());
    }

    @Test
    public void theRepairPointsSheetOpensTheStationsList() throws Exception {
        Backend.start();
        // The agreement is set to agreed before opening, unlike the folded case above.
        SPUtils.getInstance().put("privacy_agreement_agreed", true);
        ProductDetailActivity activity = shown("productDetail?ppid=1001");

        activity.findViewById(R.id.tv_repair_points).performClick();
        // The sheet's list is found by its tag and laid out by hand. Tapping the first point's
        // distance opens the repair list with that point's position as realPosition.
        RecyclerView points = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("repair_points");
        points.measure(0, 0);
        points.layout(0, 0, 1080, 2000);
        assertEquals(2, points.getAdapter().getItemCount());
        points.getChildAt(0).findViewById(R.id.tv_distance).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("114.2,30.1", opened.getStringExtra("realPosition"));
        ProductRepairListActivity repair = Robolectric.buildActivity(ProductRepairListActivity.class, opened).setup().get();
        ViewGroup stations = repair.findViewById(R.id.station_layout);
        // The repair list fills its stations from an answer, so the one station row is awaited.
        Backend.await(() -> stations.getChildCount() == 1);
        assertEquals("返回门店", text(repair, R.id.tv_back));
        assertEquals("示例品牌授权维修中心\n示例市示例路1号", ((TextView) stations.getChildAt(0)).getText().toString());
        repair.findViewById(R.id.tv_position).performClick();
        // The position tap opens a geo URI whose query is the position with its comma
        // percent-encoded.
        assertEquals("geo:0,0?q=114.2%2C30.1", shadowOf(repair).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePriceTrendShowsInASheetAndAFailureAsAToast() throws Exception {
        Backend.start();
        ProductDetailActivity activity = shown("productDetail?ppid=1001");

        activity.findViewById(R.id.tv_price_trend).performClick();
        // Waits for the tagged price_trend view, since the latest dialog may be an earlier one or
        // may not have its rows yet.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("price_trend") != null);
        ViewGroup rows = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("price_trend");
        // The third row holds one month and its price, two runs of four spaces apart.
        assertEquals("2026-12    ¥2999", ((TextView) rows.getChildAt(2)).getText().toString());
        request("/web/api/cc/products/productPriceTrend/v1", "ppid=1001");

        // A non-JSON answer for the trend must make the page toast the parse error message.
        ShopBackend.answer("/web/api/cc/products/productPriceTrend/v1", "<html>busy</html>");
        activity.findViewById(R.id.tv_price_trend).performClick();
        Backend.await(() -> "数据解析出错，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
