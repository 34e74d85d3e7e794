/*
 * Tests StaffInfoActivity under Robolectric in three ways. The first reaches the page from the
 * order detail's staff card. It then checks the header, both ranking lists, a masked reward row
 * and the staff id and job sent with each request. The second builds the intent with
 * Routers.resolve and answers the staff-rank endpoint with a two-page response, so the "more" view
 * loads page 2, appends it and hides itself. The third fails only the reward ranking and expects
 * that ranking's userMsg as a toast.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** The order's service staff member: their page from the order detail's staff card, and its ranking's next page. */
@RunWith(RobolectricTestRunner.class)
public class StaffInfoActivityTest {
    /**
     * The second test uses this path both to stub the answer and to check the path of the paged
     * request.
     */
    private static final String RANK = "/cloudapi_nc/shop/api/staff/getStaffRank/v1";

    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theOrdersStaffCardOpensTheStaffMemberWithBothRankings() throws Exception {
        Backend.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Routers.Router.RouterBuilder().url("https://m.shop.example/user/orderDetail?orderid=20001").context(from).go();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_order_detail);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // The RecyclerView creates no row views until it is measured and laid out; the 8000 px
        // height lets every row be bound, so the staff card inside mTopRightContent exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        ViewGroup staffs = detail.findViewById(R.id.mTopRightContent);
        staffs.getChildAt(0).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(StaffInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Settling and then resetting leaves the order detail page's traffic out of the three
        // staff requests read below.
        Backend.settle();
        ShopBackend.reset();

        StaffInfoActivity staff = Robolectric.buildActivity(StaffInfoActivity.class, intent).setup().get();
        RecyclerView rank = staff.findViewById(R.id.rv_staff_rank);
        RecyclerView reward = staff.findViewById(R.id.rv_staff_reward);
        TextView name = staff.findViewById(R.id.tv_staff_info_name);
        // The name must be non-empty and each list must hold two rows before the asserts read
        // them.
        Backend.await(() -> name.length() > 0 && rank.getAdapter().getItemCount() == 2 && reward.getAdapter().getItemCount() == 2);
        assertEquals("小王", name.getText().toString());
        assertEquals("销售顾问", ((TextView) staff.findViewById(R.id.tv_staff_info_job)).getText().toString());
        assertEquals("评分 4.9", ((TextView) staff.findViewById(R.id.tv_staff_info_score)).getText().toString());
        // The "more" view stays hidden here, unlike the second test, where totalPage 2 shows it.
        assertEquals(View.GONE, staff.findViewById(R.id.tv_staff_rank_more).getVisibility());
        // the card's staff id and job go to each call
        for (int i = 0; i < 3; i++) {
            // Exactly three requests are read, in any order of endpoints, and each must sit under
            // the staff API and carry ch999_id=5177 and job=2 from the card.
            ShopBackend.Recorded request = ShopBackend.takeRequest();
            assertTrue(request.path, request.path.startsWith("/cloudapi_nc/shop/api/staff/"));
            assertTrue(request.query, request.query.contains("ch999_id=5177") && request.query.contains("job=2"));
        }
        // The whole content root is laid out so that the reward list has a child view at index 0
        // to read.
        staff.findViewById(android.R.id.content).measure(0, 0);
        staff.findViewById(android.R.id.content).layout(0, 0, 1080, 2000);
        ViewGroup row = (ViewGroup) reward.getChildAt(0);
        assertEquals("张**", ((TextView) row.findViewById(R.id.tv_staff_rank_name)).getText().toString());
        assertEquals("¥20.00", ((TextView) row.findViewById(R.id.tv_staff_rank_value)).getText().toString());
    }

    @Test
    public void moreAsksTheNextPageAndAppendsIt() throws Exception {
        Backend.start();
        // The first %d fills currentPage and the second fills one row's rank; String.format(page,
        // 1, 1) gives page 1 of 2, and (page, 2, 31) gives page 2 of 2.
        String page = "{\"code\":0,\"data\":{\"currentPage\":%d,\"totalPage\":2,\"list\":[{\"rank\":%d,\"name\":\"A\",\"score\":\"5.0\"}]}}";
        ShopBackend.answer(RANK, String.format(page, 1, 1));
        // staffId=5177, job=2 and orderId=20001 in the shopapp URL stand in for what the staff
        // card would pass.
        Intent intent = Routers.resolve(org.robolectric.RuntimeEnvironment.getApplication(), "shopapp://app/native/staff?staffId=5177&job=2&orderId=20001");
        StaffInfoActivity staff = Robolectric.buildActivity(StaffInfoActivity.class, intent).setup().get();
        RecyclerView rank = staff.findViewById(R.id.rv_staff_rank);
        View more = staff.findViewById(R.id.tv_staff_rank_more);
        // "more" shows because page 1 is below totalPage 2.
        Backend.await(() -> more.getVisibility() == View.VISIBLE);
        Backend.settle();
        ShopBackend.reset();
        ShopBackend.answer(RANK, String.format(page, 2, 31));
        more.performClick();
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        assertEquals(RANK, request.path);
        // A page size of 30 fits the second page's row ranked 31, the first entry after rows 1–30.
        assertTrue(request.query, request.query.contains("page=2") && request.query.contains("pagesize=30"));
        // Two rows (1 from page one plus 1 from page two) show that the list was appended to, not
        // replaced.
        Backend.await(() -> rank.getAdapter().getItemCount() == 2);
        // currentPage 2 now equals totalPage 2, so nothing is left to load.
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void aRankingThatFailsIsTold() throws Exception {
        Backend.start();
        // Only the reward ranking is failed, with code 1; the other staff endpoints keep their
        // default answers.
        ShopBackend.answer("/cloudapi_nc/shop/api/staff/getRewardRank/v1", "{\"code\":1,\"userMsg\":\"排行暂不可用\"}");
        Intent intent = Routers.resolve(org.robolectric.RuntimeEnvironment.getApplication(), "shopapp://app/native/staff?staffId=5177&job=2&orderId=20001");
        Robolectric.buildActivity(StaffInfoActivity.class, intent).setup();
        // String.valueOf turns a missing toast into "null", so the comparison stays false instead
        // of throwing while the condition is polled.
        Backend.await(() -> "排行暂不可用".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }
}
