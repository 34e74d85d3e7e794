/*
 * Shows the news titles of one category as rows appended to a LinearLayout, one page per request.
 * onCreate reads cid, finds the views and loads the first page, and the more button loads each
 * page after that. page counts the pages shown so far. It advances only when a page arrives with
 * items, so a failed or empty request asks for the same page next time.
 */
package com.ch999.news.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.news.R;
import com.ch999.news.model.NewsListData;

import java.util.List;

import app.annotation.ParamTransfer;
import news.NewsApi;
import okhttp3.Call;

/**
 * The news list of a category (int extra "cid", 0 for all) from NewsApi.getNewsList, a page at a
 * time; a tap opens the item with its comments. The news link https://m.shop.example/news opens it.
 */
@ParamTransfer(value = {NewsActivity.ROUTE}, intParams = {"cid"})
public class NewsActivity extends JiujiBaseActivity {
    public static final String ROUTE = "app/native/news";

    private int cid;
    // Starts at 0, so the first request asks for page 1.
    private int page;
    private LinearLayout list;
    private TextView more;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_list);
        setTitle(R.string.news_title);
        cid = getIntent().getIntExtra("cid", 0);
        list = findViewById(R.id.news_list);
        more = findViewById(R.id.news_more);
        message = findViewById(R.id.news_message);
        more.setOnClickListener(v -> loadPage());
        loadPage();
    }

    private void loadPage() {
        // Disabled while a request is out, so a second tap cannot ask for the same page twice;
        // each callback decides whether it comes back.
        more.setEnabled(false);
        NewsApi.getNewsList(this, cid, page + 1, new ResultCallback<NewsListData>(this) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
                List<NewsListData.News> items = ((NewsListData) bean).getList();
                // An empty or missing list ends paging: the button says there is no more, stays
                // disabled, and page does not advance.
                if (items == null || items.isEmpty()) {
                    more.setText(R.string.news_no_more);
                    return;
                }
                page++;
                for (NewsListData.News news : items) {
                    TextView row = new TextView(NewsActivity.this);
                    row.setText(news.getTitle());
                    row.setTextSize(16);
                    row.setPadding(0, 24, 0, 24);
                    // Each row opens the detail screen with this item's id and title.
                    row.setOnClickListener(v -> NewsDetailActivity.open(NewsActivity.this, news.getId(), news.getTitle()));
                    list.addView(row);
                }
                more.setEnabled(true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error is shown and the button is enabled again, so the same page
                // can be retried.
                message.setText(e.getMessage());
                more.setEnabled(true);
            }
        });
    }
}
