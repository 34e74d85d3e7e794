/*
 * Opens the product page and works through its bottom sheets under Robolectric: promotions and
 * coupons, addresses, the delivery area tree, stores, pickup, packages with services, colour grids
 * and the model list. loaded gives a page whose offers and stock line are both shown. rows lays
 * out a sheet's RecyclerView so its rows exist, row reads a text in one row, and the two find
 * overloads search a view tree for a text. Each test taps through one sheet and then checks the
 * page labels, toasts, calls and next started activity through the helpers of
 * ProductDetailActivityTest.
 */
package com.ch999.product.view;

import static com.ch999.product.view.ProductDetailActivityTest.next;
import static com.ch999.product.view.ProductDetailActivityTest.request;
import static com.ch999.product.view.ProductDetailActivityTest.shown;
import static com.ch999.product.view.ProductDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import config.ConfigPrefs;
import com.ch999.cart.ConfirmOrderActivity;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopBackend;

/** The product page's sheets: promotions and coupons, addresses, delivery city, stores, models. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailSheetsTest {

    /**
     * JUnit calls this after each test, even a failing one, so Backend.settle always runs.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /** The page once the product, its promotions and the stand-in's no-cache detail are shown. */
    static ProductDetailActivity loaded() throws Exception {
        ProductDetailActivity activity = shown("productDetail?ppid=1001");
        // Both conditions must hold, so a test starts only after the offers row and the stock line
        // have each received their data.
        Backend.await(() -> text(activity, R.id.offers_layout).contains("领券") && text(activity, R.id.tv_stock).equals("现货，今天下单明天送达"));
        return activity;
    }

    /** The rows of a sheet's list, laid out so that they exist. */
    static RecyclerView rows(Dialog sheet, int id) {
        RecyclerView list = sheet.findViewById(id);
        // A RecyclerView creates and binds its child views only when it is laid out, so without
        // measure and layout getChildAt would return null; the 1080 by 2000 box is large enough to
        // hold the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * Reads the text view with id in the laid-out child at index, so an index past the laid-out
     * rows fails with a NullPointerException.
     */
    static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    /** The first row of the sheet's list, or the first text in the view tree, whose text has part. */
    static View find(View view, String part) {
        // The search is depth-first in child order, so when several texts contain part the
        // earliest one in the tree wins, and a tree with no match gives null.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(Dialog sheet, String part) {
        View found = find(sheet.getWindow().getDecorView(), part);
        // Unlike the view form, a missing text fails at once with "no" and the text, so callers
        // can chain performClick safely.
        if (found == null) throw new AssertionError("no " + part);
        return found;
    }

    @Test
    public void thePromotionSheetShowsTheOnHandPriceAndReceivesTheCoupon() throws Exception {
        Backend.start();
        // The member id is set so the coupons can be received and exchanged as a logged-in user.
        ConfigPrefs.putString("userId", "42");
        ProductDetailActivity activity = loaded();

        activity.findViewById(R.id.offers_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("优惠说明", ((TextView) sheet.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("¥3699\n到手价", ((TextView) sheet.findViewById(R.id.tv_on_hand_price)).getText().toString());
        assertEquals("¥200\n优惠券", ((TextView) sheet.findViewById(R.id.tv_price2)).getText().toString());
        // The sheet asks for the coupons of promotion 501, and rows is called again in each poll
        // so newly arrived rows are laid out before find searches them.
        request("/web/api/nc/products/getProductPromotionCoupons/v1", "promotionIds=501");
        Backend.await(() -> find(rows(sheet, R.id.rv_promotion), "手机券") != null);
        assertEquals(4, ((RecyclerView) sheet.findViewById(R.id.rv_promotion)).getAdapter().getItemCount());

        // a points coupon is exchanged in the points mall, the others are received by their code
        find(sheet, "积分券").performClick();
        // The points coupon is exchanged by its id 7, and the code coupon is received by rule code
        // C200.
        request("/web/api/pointsMall/userWelfare/exchangeCoupon/v1", "id=7");
        Backend.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        find(sheet, "手机券").performClick();
        request("/web/api/products/getCouponCode/v1", "ruleCode=C200");
        Backend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the button takes one tap each half second
        // The action button closes the sheet and starts buy now, which first runs the purchase
        // restriction check with count 1.
        sheet.findViewById(R.id.btn_action).performClick();
        assertFalse(sheet.isShowing());
        request("/web/api/order/purchaseRestrictionInspection/v2", "\"count\":1");
        // the received coupon and the delivery the no-cache detail selects go with buy now
        assertEquals("express", next(activity).getStringExtra("deliveryType"));
        // The direct buy carries couponCode=C200, the coupon received above.
        request("/web/api/tmpBasket/buy/direct/v1", "couponCode=C200");
    }

    @Test
    public void anAddressIsChosenFromTheUsersAddressesAndABrokenOneIsRefused() throws Exception {
        Backend.start();
        ProductDetailActivity activity = loaded();

        activity.findViewById(R.id.tv_address).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = rows(sheet, R.id.recycler_view);
        // The second address is flagged as incomplete, and tapping it only shows a toast while the
        // sheet stays open.
        assertEquals("示例市新区新区路2号", row(list, 1, R.id.tv_address));
        assertEquals("地址不完整", row(list, 1, R.id.address_hint));
        list.getChildAt(1).performClick();
        assertEquals("地址异常，请及时修改", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // A valid address closes the sheet and becomes the page's address label.
        list.getChildAt(0).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("示例市示例区示例路1号", text(activity, R.id.tv_address));
    }

    @Test
    public void withoutAddressesTheDeliveryCityIsPickedFromTheAreaTree() throws Exception {
        Backend.start();
        // This reply has cityStock status 1 and no stock text, so the stock line is expected to go
        // hidden; waiting for GONE shows it has been applied.
        ShopBackend.answer("/web/api/nc/products/getDetailNotCache/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"price\":\"3899.00\",\"cityStock\":{\"status\":1}}}");
        ProductDetailActivity activity = shown("productDetail?ppid=1001");
        Backend.await(() -> activity.findViewById(R.id.tv_stock).getVisibility() == View.GONE);

        activity.findViewById(R.id.tv_address).performClick();
        // The area tree arrives after the tap, so the test waits until a dialog exists and shows
        // the province.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广东省") != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet, "广东省").performClick();
        find(sheet, "深圳市").performClick();
        // Province, city and district are picked in order; the label joins them with spaces and
        // stock is then asked for district id 440305.
        find(sheet, "南山区").performClick();
        assertEquals("广东省 深圳市 南山区", text(activity, R.id.tv_address));
        request("/web/api/nc/products/getShopStock/v1", "cityId=440305");
        Backend.await(() -> text(activity, R.id.tv_stock).equals("深圳现货，明天送达"));
    }

    @Test
    public void theStoreSheetFiltersPicksAStoreAndSwitchesTheCity() throws Exception {
        Backend.start();
        ProductDetailActivity activity = loaded();

        activity.findViewById(R.id.tv_store).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = rows(sheet, R.id.rv_store);
        // Two stores are laid out at first, and the hide checkbox filters the adapter down to 1
        // item.
        assertEquals(2, list.getChildCount());
        assertEquals("现货，今天18:00可取", row(list, 0, R.id.tv_stock_status));
        sheet.findViewById(R.id.cb_hide_view).performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        // Switching city opens the area tree as a new dialog over the store sheet.
        sheet.findViewById(R.id.ll_switch_city).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != sheet);
        Dialog cities = ShadowDialog.getLatestDialog();
        find(cities, "广东省").performClick();
        find(cities, "深圳市").performClick();
        find(cities, "南山区").performClick();
        request("/web/api/nc/products/getShopStock/v1", "cityId=440305");
        Backend.await(() -> "南山区".equals(((TextView) sheet.findViewById(R.id.tv_city)).getText().toString()));
        // Laying the same list out again makes row 0 show the store of the new city.
        rows(sheet, R.id.rv_store);
        assertEquals("新城一店", row(list, 0, R.id.tv_store_name));

        // Tapping a store sets the page's store label.
        list.getChildAt(0).performClick();
        assertEquals("新城一店", text(activity, R.id.tv_store));
    }

    @Test
    public void pickingUpInTheChosenStoreGoesIntoTheOrder() throws Exception {
        Backend.start();
        ConfigPrefs.putString("userId", "42");
        ProductDetailActivity activity = loaded();
        activity.findViewById(R.id.tv_store).performClick();
        // The first store of the sheet is chosen before buying.
        rows(ShadowDialog.getLatestDialog(), R.id.rv_store).getChildAt(0).performClick();

        activity.findViewById(R.id.buy_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // While delivery is selected, the store section stays hidden and the address shows the
        // default address.
        assertEquals(View.GONE, sheet.findViewById(R.id.cl_delivery_store).getVisibility());
        // delivered, it goes to the default address, its tag in front
        TextView address = sheet.findViewById(R.id.delivery_address);
        Backend.await(() -> address.getText().toString().endsWith("示例市示例区示例路1号"));
        // Switching to pickup hides the address and shows the chosen store with its pickup
        // description.
        find(sheet, "到店自取").performClick();
        assertEquals(View.GONE, address.getVisibility());
        assertEquals("示例一店", ((TextView) sheet.findViewById(R.id.delivery_store_name)).getText().toString());
        assertEquals("门店现货，下单后到店取货", ((TextView) sheet.findViewById(R.id.delivery_store_describe)).getText().toString());
        sheet.findViewById(R.id.deal).performClick();

        Intent confirm = next(activity);
        assertEquals("shop", confirm.getStringExtra("deliveryType"));
        // The confirmation gets deliveryType shop and the chosen store's id 11.
        assertEquals("11", confirm.getStringExtra("storeId"));
        // the confirm screen takes it as pickup: the store row shows, the delivery reads 门店自提
        Activity confirmScreen = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        TextView store = confirmScreen.findViewById(R.id.tv_confirm_store);
        Backend.await(() -> store.getText().toString().startsWith("自提门店：") && text(confirmScreen, R.id.tv_confirm_delivery).equals("收货方式：门店自提"));
        assertEquals(View.VISIBLE, store.getVisibility());
    }

    @Test
    public void theRecommendedPackageAndTheChosenServicesGoIntoTheCartWithTheProduct() throws Exception {
        Backend.start();
        ProductDetailActivity activity = loaded();

        // the page's package row opens the chosen sheet
        RecyclerView combo = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.ll_product_combo)).getChildAt(0);
        combo.measure(0, 0);
        combo.layout(0, 0, 1080, 2000);
        assertEquals("含3件商品", row(combo, 0, R.id.tv_count));
        combo.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The package section stays hidden until the recommended package is picked.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_package).getVisibility());
        find(sheet, "推荐套餐").performClick();
        assertEquals("套餐价 ¥4047", ((TextView) sheet.findViewById(R.id.btn_package_price)).getText().toString());
        assertEquals("示例充电器  ¥99.00", ((TextView) ((ViewGroup) sheet.findViewById(R.id.ll_package_goods)).getChildAt(1)).getText().toString());
        // the services of productRank/getPartsList: a tap chooses one, a second tap drops it
        Backend.await(() -> ((ViewGroup) sheet.findViewById(R.id.ll_service)).getChildCount() == 2);
        // The tap order is on, on, off: the screen guard is dropped again, so only the one-year
        // warranty stays selected.
        find(sheet, "碎屏保").performClick();
        find(sheet, "延长保修一年").performClick();
        find(sheet, "碎屏保").performClick();
        assertTrue(find(sheet, "延长保修一年").isSelected());
        sheet.findViewById(R.id.deal).performClick();
        // The package goods 2001 and 2002 are sent URL-encoded as 2001%2C2002, with count 1 and
        // the selected service s2.
        request("/web/api/tmpBasket/buy/v5", "ppid=1001&ppidInGroup=2001%2C2002&count=1&jiujiServices=s2");
    }

    @Test
    public void coloursWithPicturesShowAsAGridThatSwitchesTheSku() throws Exception {
        Backend.start();
        // Both colours have an image path, which is expected to show them as the rv_color grid
        // instead of the afl layout.
        ShopBackend.answer("/web/api/cc/products/changeSpec/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"selectedSpec\":\"黑色\",\"sku\":[{\"name\":\"颜色\",\"list\":["
                + "{\"value\":\"黑色\",\"enable\":true,\"ppid\":1001,\"selected\":true,\"imagePath\":\"a.png\"},"
                + "{\"value\":\"白色\",\"enable\":true,\"ppid\":1002,\"selected\":false,\"imagePath\":\"b.png\"}]}]}}");
        ProductDetailActivity activity = loaded();

        activity.findViewById(R.id.add_to_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView grid = rows(sheet, R.id.rv_color);
        assertEquals(View.GONE, sheet.findViewById(R.id.afl).getVisibility());
        assertEquals("黑色", row(grid, 0, R.id.color_text));
        // The second colour has ppid 1002, and picking it loads that SKU's static detail.
        grid.getChildAt(1).performClick();
        request("/web/api/sc/products/getDetailStatic/v3", "ppid=1002");
    }

    @Test
    public void theModelListSwitchesThePageToAnotherSku() throws Exception {
        Backend.start();
        ProductDetailActivity activity = loaded();

        activity.findViewById(R.id.tv_sku_list).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Model rows arrive after the sheet opens, so the test waits until more than one row is
        // laid out.
        Backend.await(() -> rows(sheet, R.id.recycler_view).getChildCount() > 1);
        RecyclerView list = rows(sheet, R.id.recycler_view);
        // Picking row 1 closes the sheet and loads the static detail for ppid 1002.
        list.getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
        request("/web/api/sc/products/getDetailStatic/v3", "ppid=1002");
    }
}
