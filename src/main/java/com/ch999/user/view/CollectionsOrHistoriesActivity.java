package com.ch999.user.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;
import com.scorpio.mylib.Routers;

import app.annotation.ParamTransfer;

/**
 * The member's favourites (…/member/favorite) or browsing history (…/member/history), through
 * CollectionsOrHistoriesViewModel: the list, removing one entry and clearing all; the list
 * reloads after each change.
 */
@ParamTransfer({"https://m.shop.example/member/favorite", "https://m.shop.example/member/history"})
public class CollectionsOrHistoriesActivity extends JiujiBaseActivity {

    private static final int PAGE_SIZE = 20;

    private CollectionsOrHistoriesViewModel viewModel;
    private boolean history;
    private TextView message;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_collections);
        String link = getIntent().getStringExtra(Routers.KEY_RAW_URL);
        history = link != null && link.contains("/member/history");
        setTitle(history ? R.string.user_histories : R.string.user_favorites);
        message = findViewById(R.id.co_message);
        list = findViewById(R.id.co_list);
        viewModel = new ViewModelProvider(this).get(CollectionsOrHistoriesViewModel.class);
        viewModel.getCollectionsData().observe(this, this::showList);
        viewModel.getUpdateResult().observe(this, this::reloadOnSuccess);
        viewModel.getCollectResult().observe(this, this::reloadOnSuccess);
        viewModel.getHistoryClearResult().observe(this, this::reloadOnSuccess);
        findViewById(R.id.co_clear).setOnClickListener(v -> {
            if (history) {
                viewModel.clearHistoryRange(this, 0, 0);
            } else {
                viewModel.clearCollectionsAll(this);
            }
        });
        load();
    }

    private void load() {
        if (history) {
            viewModel.loadHistories(this, 1, PAGE_SIZE);
        } else {
            viewModel.loadCollections(this, 1, PAGE_SIZE);
        }
    }

    private void reloadOnSuccess(BaseObserverData<Boolean> result) {
        if (result.isSucc()) {
            load();
        } else {
            message.setText(result.getMsg());
        }
    }

    private void showList(BaseObserverData<CollectionsOrHistoriesData> result) {
        list.removeAllViews();
        if (!result.isSucc()) {
            message.setText(result.getMsg());
            return;
        }
        CollectionsOrHistoriesData data = result.getData();
        message.setText(data.getList() == null || data.getList().isEmpty() ? getString(R.string.user_empty) : "");
        if (data.getList() == null) return;
        for (CollectionsOrHistoriesData.ItemBean item : data.getList()) {
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(item.getName() + (item.getPrice() == null ? "" : "  ¥" + item.getPrice()));
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button delete = new Button(this);
            delete.setText(R.string.user_delete);
            delete.setOnClickListener(v -> {
                if (history) {
                    viewModel.deleteHistoryItem(this, item.getId());
                } else {
                    viewModel.removeCollection(this, String.valueOf(item.getId()));
                }
            });
            row.addView(delete);
            list.addView(row);
        }
    }
}
