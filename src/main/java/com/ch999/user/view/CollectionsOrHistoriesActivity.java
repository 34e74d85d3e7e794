/*
 * onCreate reads the route link once to pick favourites or history. Every change goes through the
 * view model, and its result streams feed reloadOnSuccess, which reloads page one on success.
 * showList takes each loaded page, resets checked and hands the page to showItems, which rebuilds
 * the rows. The edit toggle calls showItems again with the kept shown data.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;
import com.scorpio.mylib.Routers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.annotation.ParamTransfer;

/**
 * The member's favourites (…/member/favorite) or browsing history (…/member/history), through
 * CollectionsOrHistoriesViewModel: the list, removing one entry and clearing all; the list
 * reloads after each change; a history entry's product can be added to the favourites (收藏).
 * Both have an edit mode (编辑): a check per row, and 删除所选 removes the checked ones in one
 * request (cancelCollectionItems; for the history deleteHistoryItems), or, with every favourite
 * checked, clears them (clearCollectionsPage). The cart count shows above (a tap opens the cart).
 */
@ParamTransfer({"https://m.shop.example/member/favorite", "https://m.shop.example/member/history"})
public class CollectionsOrHistoriesActivity extends JiujiBaseActivity {

    // Only the first page of this size is ever requested; load never asks for a later page.
    private static final int PAGE_SIZE = 20;

    private CollectionsOrHistoriesViewModel viewModel;
    private boolean history;
    private TextView message;
    private LinearLayout list;
    private boolean editing;
    // The data last drawn, kept so the edit toggle can redraw without a request; null until the
    // first successful load.
    private CollectionsOrHistoriesData shown;
    /** The ids checked in edit mode. */
    private final Set<Integer> checked = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_collections);
        String link = getIntent().getStringExtra(Routers.KEY_RAW_URL);
        // A missing link, or any link without the history path, falls back to favourites.
        history = link != null && link.contains("/member/history");
        setTitle(history ? R.string.user_histories : R.string.user_favorites);
        message = findViewById(R.id.co_message);
        list = findViewById(R.id.co_list);
        viewModel = new ViewModelProvider(this).get(CollectionsOrHistoriesViewModel.class);
        viewModel.getCollectionsData().observe(this, this::showList);
        viewModel.getUpdateResult().observe(this, this::reloadOnSuccess);
        viewModel.getCollectResult().observe(this, this::reloadOnSuccess);
        viewModel.getHistoryClearResult().observe(this, this::reloadOnSuccess);
        TextView cart = findViewById(R.id.co_cart);
        viewModel.getCartCount().observe(this, count -> {
            // A failed count leaves the cart text as it was.
            if (count.isSucc()) cart.setText(getString(R.string.user_cart_count, count.getData()));
        });
        cart.setOnClickListener(v -> new Routers.Router.RouterBuilder().url(RoutePaths.CART).context(this).go());
        Button edit = findViewById(R.id.co_edit);
        edit.setOnClickListener(v -> {
            editing = !editing;
            // Entering or leaving edit mode drops the checks, so a selection never survives a
            // toggle.
            checked.clear();
            edit.setText(editing ? R.string.user_edit_done : R.string.user_edit);
            findViewById(R.id.co_delete_selected).setVisibility(editing ? View.VISIBLE : View.GONE);
            // Redraws from the kept data so the rows gain or lose their check boxes and delete
            // buttons.
            if (shown != null) showItems(shown);
        });
        findViewById(R.id.co_delete_selected).setOnClickListener(v -> deleteChecked());
        findViewById(R.id.co_clear).setOnClickListener(v -> {
            if (history) {
                // Clearing ignores the checked set; a success reloads the list through
                // reloadOnSuccess.
                viewModel.clearHistoryRange(this, 0, 0);
            } else {
                viewModel.clearCollectionsAll(this);
            }
        });
        load();
        viewModel.loadCartCount(this);
    }

    private void deleteChecked() {
        // Nothing checked means no request is sent.
        if (checked.isEmpty()) return;
        // Clears the favourites in one call only when every shown row is checked and the server
        // total equals that count. For example, 20 rows checked with a total of 35 falls through
        // to the id list.
        if (!history && shown.getList() != null && checked.size() == shown.getList().size() && shown.getTotal() == checked.size()) {
            viewModel.clearCollectionsPage(this);
            return;
        }
        List<String> ids = new ArrayList<>();
        // The LinkedHashSet keeps the order of the checks, so ids are joined in the order they
        // were ticked: 7 then 3 gives "7,3".
        for (Integer id : checked) ids.add(String.valueOf(id));
        if (history) {
            viewModel.deleteHistoryItems(this, android.text.TextUtils.join(",", ids));
        } else {
            viewModel.cancelCollectionItems(this, android.text.TextUtils.join(",", ids));
        }
    }

    private void load() {
        if (history) {
            viewModel.loadHistories(this, 1, PAGE_SIZE);
        } else {
            viewModel.loadCollections(this, 1, PAGE_SIZE);
        }
    }

    // On failure the server message is shown and the list is left as it was.
    private void reloadOnSuccess(BaseObserverData<Boolean> result) {
        if (result.isSucc()) {
            load();
        } else {
            message.setText(result.getMsg());
        }
    }

    private void showList(BaseObserverData<CollectionsOrHistoriesData> result) {
        // Rows are cleared before the success check, so a failed load leaves an empty list with
        // the message.
        list.removeAllViews();
        if (!result.isSucc()) {
            message.setText(result.getMsg());
            return;
        }
        CollectionsOrHistoriesData data = result.getData();
        // An absent or empty list shows the empty text; any other list clears the old message.
        message.setText(data.getList() == null || data.getList().isEmpty() ? getString(R.string.user_empty) : "");
        // New data may no longer hold the old ids, so the selection is reset.
        checked.clear();
        showItems(data);
    }

    private void showItems(CollectionsOrHistoriesData data) {
        shown = data;
        list.removeAllViews();
        if (data.getList() == null) return;
        for (CollectionsOrHistoriesData.ItemBean item : data.getList()) {
            LinearLayout row = new LinearLayout(this);
            if (editing) {
                CheckBox check = new CheckBox(this);
                check.setOnCheckedChangeListener((box, on) -> {
                    // Keyed by the entry's own id, the same id that both delete calls take.
                    if (on) checked.add(item.getId()); else checked.remove(item.getId());
                });
                row.addView(check);
            }
            TextView name = new TextView(this);
            // A null price shows only the name; otherwise two spaces and a yuan sign come before
            // the price.
            name.setText(item.getName() + (item.getPrice() == null ? "" : "  ¥" + item.getPrice()));
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button delete = new Button(this);
            delete.setText(R.string.user_delete);
            delete.setOnClickListener(v -> {
                if (history) {
                    // History deletes by the int id, while favourites pass the id as a string.
                    viewModel.deleteHistoryItem(this, item.getId());
                } else {
                    viewModel.removeCollection(this, String.valueOf(item.getId()));
                }
            });
            // The per-row delete is hidden in edit mode, where removal goes through the checked
            // set instead.
            delete.setVisibility(editing ? View.GONE : View.VISIBLE);
            row.addView(delete);
            if (history) {
                Button collect = new Button(this);
                collect.setText(R.string.user_collect);
                // Collecting uses the product's ppid, not the history entry's id.
                collect.setOnClickListener(v -> viewModel.addCollectionItem(this, String.valueOf(item.getPpid())));
                row.addView(collect);
            }
            list.addView(row);
        }
    }
}
