/*
 * Robolectric tests of the cart screen against ShopBackend, started and settled through Backend.
 * Each test lays out the cart list so that its row views exist, then clicks buttons in those rows.
 * It reads the matching request with the request helper, then awaits the screen or the cartNum
 * value in the CART preferences. The tests cover changing a count, deleting, settling to the
 * confirm screen and a filter tab. They also cover moving a row to favourites, a delete whose
 * answer comes after the cart view is replaced, and adding a service from a dialog.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.Backend;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        Backend.settle();
    }

    /**
     * Returns the first recorded request whose path equals the given one, consuming the requests
     * before it; returns null when takeRequest runs out first.
     */
    private static ShopBackend.Recorded request(String path) throws InterruptedException {
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        while (request != null && !path.equals(request.path)) {
            request = ShopBackend.takeRequest();
        }
        return request;
    }

    @Test
    public void theBasketIsListedChangedAndSettledToTheConfirmScreen() throws Exception {
        // The product page's cart button opens the cart.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Routes from a bare host activity; the product screen is then built from the intent the
        // host recorded.
        new Routers.Router.RouterBuilder().url("productDetail?ppid=1001").context(host).go();
        Activity product = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        product.findViewById(R.id.cart).performClick();
        Intent started = shadowOf(product).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), started.getComponent().getClassName());
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cart);
        TextView total = activity.findViewById(R.id.tv_cart_total);
        Backend.await(() -> list.getAdapter().getItemCount() == 2 && total.getText().toString().contains("3037.00"));
        // Measure and layout make the RecyclerView create its row views, and before that
        // getChildAt returns null. At 2000 px both rows fit, so the child index matches the
        // adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("手机壳", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cart_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_cart_plus).performClick();
        ShopBackend.Recorded update = request("/web/api/tmpBasket/update/v1");
        assertTrue(update.body, update.body.contains("basketId=1101") && update.body.contains("count=2"));
        // cartNum reaches 4 once the plus is applied; laying out again rebinds the row so that its
        // count shows 2.
        Backend.await(() -> app.getSharedPreferences("CART", 0).getInt("cartNum", 0) == 4);
        list.layout(0, 0, 1080, 2000);
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cart_count)).getText().toString());

        list.getChildAt(1).findViewById(R.id.btn_cart_delete).performClick();
        ShopBackend.Recorded delete = request("/web/api/tmpBasket/delete/v2");
        assertTrue(delete.body, delete.body.contains("\"basketId\":1102"));
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        // cartNum was 4 before and is 2 after, so the deleted row counted 2 and row 1101 keeps its
        // 2.
        assertEquals(2, app.getSharedPreferences("CART", 0).getInt("cartNum", 0));

        activity.findViewById(R.id.btn_cart_settle).performClick();
        // Only 1101 is left, so the verify body lists just that id.
        assertTrue(request("/web/api/tmpBasket/settlementVerify/v1").body.contains("[1101]"));
        Intent[] confirm = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped; once it is set, the ||
        // stops any further pops.
        Backend.await(() -> confirm[0] != null || (confirm[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm[0].getComponent().getClassName());
        assertEquals("1101", confirm[0].getStringExtra("id"));
        assertEquals("cart", confirm[0].getStringExtra("type"));

        // a filter tab shows its rows (the stand-in's one row of count 1); the basket's count stays
        ((LinearLayout) activity.findViewById(R.id.ll_cart_filters)).getChildAt(1).performClick();
        assertTrue(request("/web/api/tmpBasket/filter/v1").body.contains("cutPrice"));
        // After settling, the row shows the filter answer's count of 1 while cartNum keeps 2, so
        // the filter view doesn't rewrite the stored count.
        Backend.settle();
        list.layout(0, 0, 1080, 2000);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cart_count)).getText().toString());
        assertEquals(2, app.getSharedPreferences("CART", 0).getInt("cartNum", 0));
    }

    @Test
    public void aRowMovedToTheFavouritesLeavesTheCartAndAnAnswerAfterLeavingIsDropped() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cart);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // the server takes the row out of the basket: the cart shows and counts what it lists then
        ShopBackend.answer("/web/api/tmpBasket/list/v4", "{\"code\":0,\"data\":{\"cartList\":[{\"basketId\":1101,"
                + "\"ppid\":1001,\"name\":\"智能手机\",\"skuName\":\"黑色\",\"price\":\"2999.00\",\"count\":1}]}}");
        list.getChildAt(1).findViewById(R.id.btn_cart_collect).performClick();
        assertTrue(request("/web/api/products/batchCollect/v2").body.contains("\"basketId\":1102"));
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        Backend.settle();
        // cartNum 1 equals the count of the one listed row.
        assertEquals(1, app.getSharedPreferences("CART", 0).getInt("cartNum", 0));
        // the user leaves the cart before the delete's answer comes
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.btn_cart_delete).performClick();
        // Replacing the content with an empty fragment removes the cart views before the delete's
        // answer arrives. The test only needs the request to be sent and settle to finish without
        // an exception.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new androidx.fragment.app.Fragment()).commitNow();
        assertTrue(request("/web/api/tmpBasket/delete/v2") != null);
        Backend.settle();
    }

    @Test
    public void aServiceOfTheProductIsAddedToACartRowAndTheBasketReloaded() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cart);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.btn_cart_service).performClick();
        assertTrue(request("/web/api/productRank/getPartsList/v4").query.contains("ppid=1001"));
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView services = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the dialog list is the one clicked, and its serviceId s2 goes to appendService
        // with row 1101's basketId.
        assertEquals("延长保修一年  ¥149.00", services.getAdapter().getItem(1).toString());
        services.performItemClick(null, 1, 1);
        ShopBackend.Recorded append = request("/web/api/tmpBasket/appendService/v1");
        assertTrue(append.body, append.body.contains("basketId=1101") && append.body.contains("serviceId=s2"));
        Backend.await(() -> "服务已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务已添加", ShadowToast.getTextOfLatestToast());
        // After the service is added, the basket list is requested again.
        assertTrue(request("/web/api/tmpBasket/list/v4") != null);
    }
}
