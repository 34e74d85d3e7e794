/*
 * Opens the product page with its default replies and works its info sheets under Robolectric. The
 * installment sheet is checked both logged out, where the Baitiao tab leads to login, and logged
 * in as user 42, where it shows the Baitiao status. The sales service sheet and the floating
 * anchor tabs are checked as well. The page comes from ProductDetailSheetsTest.loaded, and rows,
 * row and find read the sheets' lists and texts.
 */
package com.ch999.product.view;

import static com.ch999.product.view.ProductDetailActivityTest.request;
import static com.ch999.product.view.ProductDetailActivityTest.text;
import static com.ch999.product.view.ProductDetailSheetsTest.find;
import static com.ch999.product.view.ProductDetailSheetsTest.loaded;
import static com.ch999.product.view.ProductDetailSheetsTest.row;
import static com.ch999.product.view.ProductDetailSheetsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.ch999.user.view.LoginActivity;
import com.flyco.tablayout.SlidingTabLayout;

import config.ConfigPrefs;
import backend.ShopBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The product page's info sheets: installment plans, sales service and the floating anchor tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailInfoSheetsTest {

    /**
     * Runs after every test, passed or failed, so Backend.settle is never skipped.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theInstallmentSheetShowsEachTabsPlansAndTheBaitiaoTabAsksForALogin() throws Exception {
        // No user id is set here, so the Baitiao deal button at the end leads to the login screen.
        Backend.start();
        ProductDetailActivity activity = loaded();
        // The row joins the plan tab names with " · " after its label.
        assertEquals("分期 免息分期 · 白条 · 信用卡分期", text(activity, R.id.tv_installment));

        activity.findViewById(R.id.tv_installment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        SlidingTabLayout tabs = sheet.findViewById(R.id.title);
        assertEquals("免息分期 官方", tabs.getTitleView(0).getText().toString());
        // The second row of the interest-free tab shows the per-period amount times the number of
        // periods.
        assertEquals("¥666.50×6期", row(rows(sheet, R.id.list), 1, R.id.stage_price));
        // find throws when no text contains the bank name, so this line acts as an assertion.
        find(sheet, "示例银行");
        // The deal button stays hidden on the interest-free tab and shows only once the Baitiao
        // tab, index 1, is picked.
        assertEquals(View.GONE, sheet.findViewById(R.id.deal).getVisibility());

        tabs.getTitleView(1).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.deal).getVisibility());
        // The deal button accepts one tap per half second, so time is advanced before tapping it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        sheet.findViewById(R.id.deal).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBaitiaoTabOfALoggedInUserShowsTheStatusOfTheirBaitiao() throws Exception {
        Backend.start();
        ConfigPrefs.putString("userId", "42");
        // A status of "0" is expected to label the deal button for opening Baitiao.
        ShopBackend.answer("/api/installment/installmentUser/installmentStatus", "{\"code\":0,\"msg\":\"\",\"data\":\"0\"}");
        ProductDetailActivity activity = loaded();

        activity.findViewById(R.id.tv_installment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((SlidingTabLayout) sheet.findViewById(R.id.title)).getTitleView(1).performClick();
        TextView deal = sheet.findViewById(R.id.deal);
        Backend.await(() -> deal.getText().toString().equals("开通白条"));
        // The status is asked with the logged-in member id 42.
        request("/api/installment/installmentUser/installmentStatus", "ch999MemberID=42");
        // The id is cleared again, because the logged-out installment test expects no user and the
        // stored value could otherwise carry into it.
        ConfigPrefs.putString("userId", "");
    }

    @Test
    public void theSalesServiceSheetListsTheWarrantiesAndOpensTheirLinks() throws Exception {
        Backend.start();
        ProductDetailActivity activity = loaded();
        // The service text is waited for because the full label only settles once the page has
        // loaded its service data.
        Backend.await(() -> text(activity, R.id.tv_sales_service).contains("七天"));
        assertEquals("服务 一年保修 · 七天无理由退货", text(activity, R.id.tv_sales_service));

        activity.findViewById(R.id.tv_sales_service).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = rows(sheet, R.id.dialog_service_recycler_view);
        assertEquals("签收后七天内可退", row(list, 1, R.id.tv_service_content));
        // A warranty without a link hides its arrow, while the second row has a link and opens it
        // in WebExtrasActivity.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.link_arrow_iv).getVisibility());
        list.getChildAt(1).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.shop.example/help/return", link.getStringExtra(WebExtrasActivity.EXTRA_URL));
    }

    @Test
    public void anAnchorTabScrollsThePageToItsPartAndFolds() throws Exception {
        Backend.start();
        ProductDetailActivity activity = loaded();
        activity.findViewById(R.id.float_anchor_trigger).performClick();
        // The anchor bar animates open, so 400 ms are idled before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.float_anchor).getVisibility());

        TextView appraise = activity.findViewById(R.id.item_appraise);
        appraise.performClick();
        // The page's first fragment holds the anchor selection, and the reviews tab is index 1.
        ProductDetailFragment fragment = (ProductDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, fragment.selectedIndex);
        // The picked tab is coloured es_red1.
        assertEquals(activity.getColor(R.color.es_red1), appraise.getCurrentTextColor());
        // Another 400 ms lets the bar fold away after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, activity.findViewById(R.id.float_anchor).getVisibility());
    }
}
