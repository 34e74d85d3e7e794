package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.helper.RecommendSearchAdapter;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class BaseSearchListActivityTest {
    /**
     * Runs after each test so that no request of this test is still running or queued when the
     * next test calls Backend.start.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * The screen reads its keyword and search type from these extras. setup takes the activity
     * through create, start and resume and makes it visible, so the screen is live when this
     * returns.
     */
    private BaseSearchListActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSearchListActivity.class)
                .putExtra(BaseSearchListActivity.PARAM_KEYWORD, keyword)
                .putExtra(BaseSearchListActivity.PARAM_SEARCH_TYPE, "1");
        return Robolectric.buildActivity(BaseSearchListActivity.class, intent).setup().get();
    }

    /** The first row of the list, laid out whole, that holds the view id. */
    private static android.view.View row(RecyclerView list, int id) {
        // No window lays this list out, so it is measured and laid out by hand at a fixed 1080 by
        // 6000 size to create its child rows. A row placed below 6000 pixels is never found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        // Only attached children are searched, so the result is the first laid-out row whose
        // subtree holds the id. It returns null when no row has it, which lets await keep polling
        // until that row appears.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aKeywordSearchListsTheProductsAndTheirCount() throws Exception {
        Backend.start();
        BaseSearchListActivity activity = open("手机");
        RecyclerView list = activity.findViewById(R.id.product_list);
        TextView count = activity.findViewById(R.id.count_text);

        // Waits for the items and the count text together, since either may be shown first and an
        // empty count would fail the check below.
        Backend.await(() -> list.getAdapter().getItemCount() >= 2 && count.getText().length() > 0);

        assertEquals("共2件商品", count.getText().toString());
        // the screening rows follow the first products, the products with a special price come after them
        Backend.await(() -> row(list, R.id.recommend_product_rv) != null && row(list, R.id.rv_secondDiscount) != null);
        // The nested colour list is laid out by hand as well; otherwise it has no child views to
        // read.
        RecyclerView colours = row(list, R.id.rv_secondDiscount).findViewById(R.id.rv_secondDiscount);
        colours.measure(0, 0);
        colours.layout(0, 0, 1080, 200);
        assertEquals("经典", ((TextView) colours.getChildAt(0).findViewById(R.id.tv_level_desc)).getText().toString());
        RecyclerView bargain = row(list, R.id.recommend_product_rv).findViewById(R.id.recommend_product_rv);
        bargain.measure(0, 0);
        bargain.layout(0, 0, 1080, 400);
        assertEquals("\u00A52899", ((TextView) bargain.getChildAt(0).findViewById(R.id.price_text)).getText().toString());
        // The keyword of the screen this starts is checked, not the chip's shown text: it is the
        // old keyword and the colour joined by one space.
        colours.getChildAt(0).performClick();
        assertEquals("手机 黑色", shadowOf(activity).getNextStartedActivity().getStringExtra(BaseSearchListActivity.PARAM_KEYWORD));
        boolean sent = false;
        // Drains recorded requests up to the first search request. Only that one is checked, for
        // type, page 1 and the percent-encoded keyword, and sent stays false if no search request
        // was recorded.
        for (ShopBackend.Recorded r; (r = ShopBackend.takeRequest()) != null; ) {
            if (r.path.endsWith("products/search/v1")) {
                sent = r.query.contains("searchType=1") && r.query.contains("page=1") && r.query.contains("keyword=%E6%89%8B%E6%9C%BA");
                break;
            }
        }
        assertTrue(sent);
    }

    @Test
    public void aFailedSearchShowsTheServersMessage() throws Exception {
        Backend.start();
        // Set before the screen opens, so the very first search gets code 5000 and the screen
        // should show its msg in the empty view.
        ShopBackend.answer("/web/api/products/search/v1", "{\"code\":5000,\"msg\":\"搜索服务繁忙\"}");
        BaseSearchListActivity activity = open("耳机");
        TextView empty = activity.findViewById(R.id.empty_text);

        Backend.await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals("搜索服务繁忙", empty.getText().toString());
    }

    @Test
    public void aRetryAfterAFailedNextPageAsksForThatPageAgain() throws Exception {
        Backend.start();
        // Only create is run here, not setup, because auto load more must be turned off before the
        // list is started and resumed.
        org.robolectric.android.controller.ActivityController<BaseSearchListActivity> controller =
                Robolectric.buildActivity(BaseSearchListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        BaseSearchListActivity.class).putExtra(BaseSearchListActivity.PARAM_KEYWORD, "手机")
                        .putExtra(BaseSearchListActivity.PARAM_SEARCH_TYPE, "1")).create();
        RecyclerView list = controller.get().findViewById(R.id.product_list);
        RecommendSearchAdapter adapter = (RecommendSearchAdapter) list.getAdapter();
        // the next page is asked for here, not by scrolling to the end (before the list is ever laid out)
        adapter.getLoadMoreModule().setAutoLoadMore(false);
        controller.start().resume().visible();
        // The first page's two items must be in, and settle then lets its request finish, before
        // the failing answer is set for the next page.
        Backend.await(() -> adapter.getData().size() == 2);
        Backend.settle();

        ShopBackend.answer("/web/api/products/search/v1", "{\"code\":5000,\"msg\":\"搜索服务繁忙\"}");
        adapter.getLoadMoreModule().loadMoreToLoading();
        // loadMoreToLoading asks for page 2 directly. A Fail status shows that the failing answer
        // has been handled.
        Backend.await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // The loop below takes the first recorded search request and requires page=2, so the page
        // 1 and failed page 2 requests must be gone by then. Backend.start makes the same reset
        // call.
        ShopBackend.reset();
        // the footer's retry
        adapter.getLoadMoreModule().loadMoreToLoading();
        // Runs the retry's posted work on the main looper before the recorded requests are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShopBackend.Recorded r;
        // Stops at the first search request, or at null when none is left; a null fails the
        // assertion below.
        do {
            r = ShopBackend.takeRequest();
        } while (r != null && !r.path.endsWith("products/search/v1"));
        assertTrue(r != null && r.query.contains("page=2"));
    }

    @Test
    public void aResultThatEarnsAGiftStopsTheSpinnerAndShowsTheGift() throws Exception {
        Backend.start();
        // One product on a single page with hasGift true: the screen should show a gift line and
        // hide the spinner.
        ShopBackend.answer("/web/api/products/search/v1", "{\"code\":0,\"data\":{\"hasGift\":true,\"product\":{\"currentPage\":1,\"totalPage\":1,"
                + "\"porductList\":[{\"ppid\":\"1001\",\"name\":\"示例手机\",\"priceText\":\"2999\"}]}}}");
        BaseSearchListActivity activity = open("手机");
        TextView gift = activity.findViewById(R.id.gift_text);

        Backend.await(() -> gift.getVisibility() == View.VISIBLE);

        assertEquals("搜索红包 ¥5.0", gift.getText().toString());
        // Checked only once the gift is visible, so the spinner must already be gone by the time
        // the gift answer has been handled.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }
}
