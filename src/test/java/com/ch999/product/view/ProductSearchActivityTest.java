/*
 * Covers the search screen opened through RoutePaths.SEARCH. It tests the first load of history,
 * hint, URL shortcut and rank, then live suggestions while typing, saving the searched word and
 * opening BaseSearchListActivity, and removing history chips. It also tests sending the word to
 * the server's history when a user id is set, and claiming the search red packet. Logged-out
 * history lives in the Realm table of ProductSearchHistoryEntity, and the logged-in state is only
 * the "userId" preference. The @After method resets both, so the tests don't depend on their
 * order.
 */
package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.config.RoutePaths;
import config.ConfigPrefs;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest {

    @After
    public void logOut() throws Exception {
        // Preferences and Realm outlive each test. Without this reset, a stored userId or saved
        // word would change the child counts the next test waits for.
        Backend.settle();
        ConfigPrefs.putString("userId", "");
        ProductRealmOperation.getInstance().clearTable(ProductSearchHistoryEntity.class);
    }

    @Test
    public void theSearchRouteShowsHistoryHintAndSuggestionsAndASearchIsKeptAndOpensTheList() throws Exception {
        Backend.start();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), RoutePaths.SEARCH);
        assertEquals(ProductSearchActivity.class.getName(), intent.getComponent().getClassName());
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        ViewGroup history = activity.findViewById(R.id.history_layout);
        LinearLayout suggestions = activity.findViewById(R.id.suggestion_layout);
        LinearLayout rank = activity.findViewById(R.id.rank_layout);
        EditText input = activity.findViewById(R.id.search_input);

        // logged out: the server's history is stored locally, then shown from the local store
        Backend.await(() -> history.getChildCount() == 2 && rank.getChildCount() == 1);
        assertEquals("新品手机", input.getHint().toString());
        assertEquals("以旧换新", ((TextView) ((LinearLayout) activity.findViewById(R.id.url_search_layout)).getChildAt(0)).getText().toString());

        // Two suggestions are expected for the first word. The text is then replaced before the
        // button is clicked, so the search uses the last typed word.
        input.setText("手机");
        Backend.await(() -> suggestions.getChildCount() == 2);
        input.setText("平板");
        activity.findViewById(R.id.search_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseSearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("平板", next.getStringExtra(BaseSearchListActivity.PARAM_KEYWORD));
        // Only 平板 is searched here, so 手机 must already be in the local store. The key list is the
        // failure message, so a miss shows what was saved.
        List<String> keys = savedKeys();
        assertTrue(keys.toString(), keys.contains("平板") && keys.contains("手机"));
        // the open search screen's history shows the new word first
        assertEquals(3, history.getChildCount());
        assertEquals("平板", ((TextView) history.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());

        // a history chip searches its word; a long press turns the chips to delete mode, where a tap removes the word
        TextView chip = history.getChildAt(0).findViewById(R.id.tv_text);
        String word = chip.getText().toString();
        chip.performClick();
        assertEquals(word, shadowOf(activity).getNextStartedActivity().getStringExtra(BaseSearchListActivity.PARAM_KEYWORD));
        chip.performLongClick();
        // The close icon is checked on the second chip. This shows that the long press affects
        // chips other than the one pressed.
        assertEquals(View.VISIBLE, history.getChildAt(1).findViewById(R.id.iv_close).getVisibility());
        ((TextView) history.getChildAt(0).findViewById(R.id.tv_text)).performClick();
        assertEquals(2, history.getChildCount());
        assertFalse(savedKeys().contains(word));
    }

    /**
     * Reads the Realm history table, newest searchTime first. Callers check membership only, not
     * order.
     */
    private static List<String> savedKeys() {
        List<String> keys = new ArrayList<>();
        for (ProductSearchHistoryEntity entity : ProductRealmOperation.getInstance().findAll(ProductSearchHistoryEntity.class, "searchTime", Sort.DESCENDING)) {
            keys.add(entity.getSearchKey());
        }
        return keys;
    }

    @Test
    public void aLoggedInSearchSendsTheWordToTheServersHistoryAndShowsItsAnswer() throws Exception {
        Backend.start();
        // A non-empty userId is what makes this run logged in. logOut puts it back to "".
        ConfigPrefs.putString("userId", "42");
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), RoutePaths.SEARCH);
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        ViewGroup history = activity.findViewById(R.id.history_layout);
        Backend.await(() -> history.getChildCount() == 2);
        Backend.settle();

        // The history path is now answered with three words, 平板 first. So three chips with 平板 at
        // index 0 show the list was redrawn from this answer.
        ShopBackend.answer("/web/api/search/history/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"history\":[\"平板\",\"手机\",\"耳机\"]}}");
        ((EditText) activity.findViewById(R.id.search_input)).setText("平板");
        activity.findViewById(R.id.search_button).performClick();
        Backend.await(() -> history.getChildCount() == 3);
        assertEquals("平板", ((TextView) history.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        ShopBackend.Recorded batch;
        // Recorded requests are skipped until the batch call. Its body must be a JSON array with
        // just the searched word.
        while (!(batch = ShopBackend.takeRequest()).path.equals("/web/api/search/history/batch/v1")) { }
        assertEquals("[\"平板\"]", batch.body);
    }

    @Test
    public void aSearchThatEarnsARedPacketShowsItAndARefusedSendShowsWhy() throws Exception {
        Backend.start();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), RoutePaths.SEARCH);
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        TextView gift = activity.findViewById(R.id.gift_text);

        ((EditText) activity.findViewById(R.id.search_input)).setText("手机");
        activity.findViewById(R.id.search_button).performClick();
        Backend.await(() -> gift.getVisibility() == android.view.View.VISIBLE);
        // The gift text shows the amount as a decimal, 5.0.
        assertEquals("搜索红包 ¥5.0 领取", gift.getText().toString());

        // Code 2001 makes the claim fail. The screen must then show the answer's msg, as it is, as
        // the latest toast.
        ShopBackend.answer("/app/3_0/ProductHandler.ashx", "{\"code\":2001,\"msg\":\"红包已领完\"}");
        gift.performClick();
        Backend.await(() -> "红包已领完".equals(ShadowToast.getTextOfLatestToast()));
    }
}
