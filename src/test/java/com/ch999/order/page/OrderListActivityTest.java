/*
 * Robolectric tests of the order list, run against the ShopBackend stub. Before each test a fresh
 * list is opened by its "app/native/orderList" route, the first list request's paging arguments
 * are checked, and the three stub orders are awaited. The backend is then settled, the stub reset
 * and the list laid out, so each test sees only its own requests and real row views. Tests change
 * the list's answer by editing the stub JSON file read by stubList, then trigger a reload with the
 * search button. take skips unrelated requests, and settle after each test keeps answers from
 * reaching the next.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.scorpio.baselib.http.HttpRequest;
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

import java.time.Duration;

import backend.ShopBackend;

/** The order list from its route: orders by status, their buttons through the action presenter. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * Set anew by openTheList before every test; list is its order RecyclerView.
     */
    private OrderListActivity activity;
    private RecyclerView list;

    /** No answer of this test may arrive while the next one starts. */
    @After
    public void settle() throws Exception {
        com.ch999.product.Backend.settle();
    }

    @Before
    public void openTheList() throws Exception {
        // The stub's address is set before the activity is built, since the first list request
        // goes out during setup.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/orderList");
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_order_list);
        // take skips the other requests sent at open until the list's own request comes.
        ShopBackend.Recorded request = take("/web/api/order/list/v3");
        // The presenter's arguments land in their own slots: page 1 of 20 on tab 0, no link flag.
        assertTrue(request.query, request.query.contains("pageNo=1") && request.query.contains("pageSize=20")
                && request.query.contains("tabs=0") && !request.query.contains("orderLinkFlag"));
        // Polls up to 750 times with a 20 ms sleep, about 15 s, until the three stub orders are
        // in.
        for (int i = 0; i < 750 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the search history and the member's order summary come in beside the list
        com.ch999.product.Backend.settle();
        // Reset after settling, so requests counted by the tests come only from their own actions.
        ShopBackend.reset();
        // An unspecified measure and a 1080×6000 layout bind the rows as child views; without it
        // getChildAt returns nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
    }

    @Test
    public void theEndOfTheListAppendsPage2AndAHistoryWordSearchesFromPage1() throws Exception {
        // With totalPage raised to 2, the reload shows a load-more row after the orders.
        ShopBackend.answer("/web/api/order/list/v3", stubList().replace("\"totalPage\":1", "\"totalPage\":2"));
        activity.findViewById(R.id.tv_order_search).performClick();
        take("/web/api/order/list/v3");
        com.ch999.product.Backend.await(() -> list.getAdapter().getItemCount() == 4); // 3 orders and the load-more row
        // The next answer claims page 2 of 2; laying the list out again brings the load-more row
        // into view, which asks for page 2.
        ShopBackend.answer("/web/api/order/list/v3", stubList().replace("\"currentPage\":1,\"totalPage\":1", "\"currentPage\":2,\"totalPage\":2"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(take("/web/api/order/list/v3").query.contains("pageNo=2"));
        // Six rows once page 2's three orders are added to page 1's three.
        com.ch999.product.Backend.await(() -> list.getAdapter().getItemCount() == 6);
        ViewGroup words = activity.findViewById(R.id.ll_order_history_words);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_order_search_history).getVisibility());
        assertEquals("手机", ((TextView) words.getChildAt(0)).getText().toString());
        words.getChildAt(0).performClick();
        ShopBackend.Recorded search = take("/web/api/order/list/v3");
        // A history word starts a new search from page 1; "手机" is sent UTF-8 percent-encoded in
        // the form body.
        assertTrue(search.body, search.body.contains("pageNo=1") && search.body.contains("keyword=%E6%89%8B%E6%9C%BA"));
    }

    @Test
    public void theEvaluationCentreShowsItsTabsWithoutTheStatusCountsAndSendsTheSearchedWord() throws Exception {
        // A second list is built for the evaluation centre while the one opened before the test
        // stays open.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/orderList?type=evaluate_center");
        org.robolectric.android.controller.ActivityController<OrderListActivity> controller =
                Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        OrderListActivity centre = controller.get();
        com.ch999.product.Backend.settle(); // the centre's tabs and the member's order summary are in
        RecyclerView tabs = centre.findViewById(R.id.rv_order_tabs);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        // The centre's second tab reads "已评价".
        assertEquals("已评价", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_order_filter_tab)).getText().toString());
        ((TextView) centre.findViewById(R.id.et_order_search)).setText("手机");
        ShopBackend.reset();
        centre.findViewById(R.id.tv_order_search).performClick();
        // The centre's search goes to the evaluation-centre endpoint, not the order list.
        ShopBackend.Recorded search = take("/web/api/order/evaluate_center/v2");
        assertTrue(search.query, search.query.contains("keyword=%E6%89%8B%E6%9C%BA"));
        com.ch999.product.Backend.settle();
        controller.pause().stop().destroy(); // off the bus: the next test's countdown reloads only its own list
    }

    @Test
    public void theRouteShowsTheOrdersWithTabsPriceAndFoldedProducts() {
        // Three orders and four status tabs from the stub's answer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_order_tabs)).getAdapter().getItemCount());
        View row = list.getChildAt(0);
        TextView pay = row.findViewById(R.id.tv_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // The first order shows its amount due with a yuan sign and two decimals.
        assertEquals("应付：¥6426.00", pay.getText().toString());
        // Three of the first order's products are shown, with the look-more row visible; unfolding
        // shows all four.
        assertEquals(3, ((android.widget.ListView) row.findViewById(R.id.mlv_evaluate)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.ll_handle_button)).getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_look_more).getVisibility());
        row.findViewById(R.id.ll_unfold).performClick();
        assertEquals(4, ((android.widget.ListView) row.findViewById(R.id.mlv_evaluate)).getAdapter().getCount());
    }

    @Test
    public void cancelWithAReasonReachesTheServer() throws Exception {
        ViewGroup buttons = list.getChildAt(0).findViewById(R.id.ll_handle_button);
        // The first order's second button is cancel, which first sends the cancel check before the
        // reason dialog appears.
        buttons.getChildAt(1).performClick();
        assertEquals("/web/api/order/cancerCheck/v1", ShopBackend.takeRequest().path);
        Dialog reasons = awaitDialog();
        RadioGroup group = reasons.findViewById(R.id.rg_cancel_reasons);
        // Choosing the second reason sends reasonId=2 with order 20001.
        group.check(group.getChildAt(1).getId());
        reasons.findViewById(R.id.tv_cancel_reason_confirm).performClick();
        ShopBackend.Recorded cancel = ShopBackend.takeRequest();
        assertEquals("/web/api/order/cancer/v1", cancel.path);
        assertTrue(cancel.body, cancel.body.contains("orderId=20001") && cancel.body.contains("reasonId=2"));
        // the next cancel asks for its own reason: the earlier one is not sent again
        com.ch999.product.Backend.settle();
        // The list is laid out again after the reload, so its rows exist before the second cancel.
        list.layout(0, 0, 1080, 6000);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.ll_handle_button)).getChildAt(1).performClick();
        Dialog again = awaitDialog();
        again.findViewById(R.id.tv_cancel_reason_confirm).performClick();
        // Confirming with no reason chosen shows a toast and leaves the dialog open.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
    }

    @Test
    public void reviewOpensOnlyFifteenMinutesAfterTheTrade() throws Exception {
        // The stub order's trade time, the one followed by deliveryType 1, is replaced with the
        // current time, so its review button opens nothing.
        ShopBackend.answer("/web/api/order/list/v3", stubList().replace("2026-12-01 10:00:00\",\"deliveryType\":1", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date()) + "\",\"deliveryType\":1"));
        activity.findViewById(R.id.tv_order_search).performClick();
        ShopBackend.takeRequest();
        com.ch999.product.Backend.settle(); // the searched list is in before its row is tapped
        // Idling 100 ms lets the rebuilt rows' posted work run before the layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.layout(0, 0, 1080, 6000);
        ((ViewGroup) list.getChildAt(2).findViewById(R.id.ll_handle_button)).getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After reset the stub's own trade time is used again, so the same button opens the review
        // with the order's code C20003.
        ShopBackend.reset();
        activity.findViewById(R.id.tv_order_search).performClick();
        ShopBackend.takeRequest();
        com.ch999.product.Backend.settle(); // the searched list is in before its row is tapped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.layout(0, 0, 1080, 6000);
        ((ViewGroup) list.getChildAt(2).findViewById(R.id.ll_handle_button)).getChildAt(0).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ch999.order.view.MyOrderEvaluateFragment", review.getStringExtra("cls"));
        assertEquals("C20003", review.getStringExtra("code"));
    }

    @Test
    public void anEndedCountdownReloadsTheList() throws Exception {
        // The countdown drops from 900 to 1, so it ends within the 2 s idled below, and the reload
        // shows up as a new list request.
        ShopBackend.answer("/web/api/order/list/v3", stubList().replace("\"timeout\":900", "\"timeout\":1"));
        activity.findViewById(R.id.tv_order_search).performClick();
        ShopBackend.takeRequest();
        com.ch999.product.Backend.settle(); // the list with the short countdown is in before the clock runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("/web/api/order/list/v3", ShopBackend.takeRequest().path);
    }

    @Test
    public void aClosedListsCountdownStopsWithIt() throws Exception {
        // A second list is built with the same intent, so its countdown can be stopped without
        // touching the one opened before the test.
        org.robolectric.android.controller.ActivityController<OrderListActivity> closed =
                Robolectric.buildActivity(OrderListActivity.class, activity.getIntent()).setup();
        com.ch999.product.Backend.settle();
        RecyclerView rows = closed.get().findViewById(R.id.rv_order_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView countDown = null;
        // Looks through the rows for the first countdown that shows text.
        for (int i = 0; countDown == null || countDown.length() == 0; i++) {
            countDown = rows.getChildAt(i).findViewById(R.id.tv_count_down);
        }
        closed.pause().stop().destroy();
        String shown = countDown.getText().toString();
        // After the list is destroyed, three more seconds of clock time must leave its countdown
        // text unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, countDown.getText().toString());
    }

    @Test
    public void theInvoiceButtonOpensTheInvoiceScreenWithTheDefaultTitleWhereATitleIsSaved() throws Exception {
        config.ConfigPrefs.putString("userId", "1001"); // the invoice pages need a signed-in member
        ((ViewGroup) list.getChildAt(2).findViewById(R.id.ll_handle_button)).getChildAt(2).performClick();
        assertEquals("/web/api/invoiceManage/getUserCanInvoiceOrderList/v1", ShopBackend.takeRequest().path);
        Intent opened = null;
        // The invoice screen is started only after that answer, so the test polls for the started
        // intent.
        for (int i = 0; i < 750 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(InvoiceActivity.class.getName(), opened.getComponent().getClassName());
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, opened).setup().get();
        TextView title = invoice.findViewById(R.id.et_invoice_title);
        ViewGroup titles = invoice.findViewById(R.id.ll_invoice_titles);
        // The saved default title fills the name, and two saved titles are listed.
        com.ch999.product.Backend.await(() -> "示例科技有限公司".equals(title.getText().toString()) && titles.getChildCount() == 2);
        assertEquals("91440300MA5EXAMPLE", ((TextView) invoice.findViewById(R.id.et_invoice_tax)).getText().toString());
        assertTrue(((android.widget.RadioButton) invoice.findViewById(R.id.rb_invoice_company)).isChecked());
        // a company name typed is looked up
        title.setText("示例公司");
        // Typing a company name sends a lookup with a key parameter.
        assertTrue(take("/web/api/invoiceManage/comanyInfo/v1").query.contains("key="));
        invoice.findViewById(R.id.btn_invoice_save).performClick();
        ShopBackend.Recorded saved = take("/web/api/invoiceManage/saveTitle/v2");
        assertEquals("/web/api/invoiceManage/saveTitle/v2", saved.path);
        // The save's form body carries kind=2 and the typed name, "示例公司", UTF-8 percent-encoded.
        assertTrue(saved.body, saved.body.contains("kind=2") && saved.body.contains("name=%E7%A4%BA%E4%BE%8B%E5%85%AC%E5%8F%B8"));
        // String.valueOf lets a missing toast compare as "null" instead of throwing.
        for (int i = 0; i < 750 && !"保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** The next request to this path; requests to other paths on the way are passed over. */
    private static ShopBackend.Recorded take(String path) throws InterruptedException {
        // Takes recorded requests until one matches the path; when takeRequest returns null, the
        // test fails with the path it was waiting for.
        for (ShopBackend.Recorded r; (r = ShopBackend.takeRequest()) != null; ) {
            if (r.path.equals(path)) return r;
        }
        throw new AssertionError("no request to " + path);
    }

    private static String stubList() throws java.io.IOException {
        // The stub's list answer is read from its JSON file, relative to the working directory,
        // and decoded as UTF-8, so tests can edit a copy of it.
        return new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/data/web/api/order/list/v3.json")), "UTF-8");
    }

    private Dialog awaitDialog() throws InterruptedException {
        // Polls up to 750 times with a 20 ms sleep, about 15 s, and returns only a showing dialog
        // that contains the reason group, passing over any other dialog.
        for (int i = 0; i < 750; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.rg_cancel_reasons) != null) return dialog;
        }
        throw new AssertionError("no reason dialog");
    }
}
