/*
 * Builds the detail screen from its string extras: a like button, a paged comment list and a send
 * box. Comments arrive from NewsApi.getComments as JSON, and commentRow turns each one into an
 * inflated row with its own like, reply paging and reply button. The reply button sets the shared
 * fields parentId and sendTarget. send reads them when it posts, and after a success it resets
 * them to ROOT and the comment list. Every request goes through Answer, which writes the server's
 * message or the error into the message view.
 */
package com.ch999.news.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.news.R;
import com.ch999.news.model.ReplyListData;
import com.scorpio.mylib.Routers.Router;

import java.util.List;

import app.annotation.ParamTransfer;
import news.NewsApi;
import okhttp3.Call;

/**
 * A news item (string extras "newsId", "title"): its like, its comments a page at a time, each with
 * its like, its replies a page at a time and a reply; the text typed is sent as a comment on the
 * item, or as a reply to the comment chosen, and the server's answer is shown.
 */
@ParamTransfer(value = {NewsDetailActivity.ROUTE}, stringParams = {"newsId", "title"})
public class NewsDetailActivity extends JiujiBaseActivity {
    public static final String ROUTE = "app/native/news/detail";
    // Page size for both comments and replies; a page shorter than this is taken as the last.
    private static final int PAGE_SIZE = 10;
    /** The parentId of a comment on the item itself. */
    private static final String ROOT = "0";

    private final NewsApi api = new NewsApi();
    private String newsId;
    // Comment pages loaded so far; the next request asks for commentPage + 1.
    private int commentPage;
    private String parentId = ROOT;
    /** Where a sent comment is shown: the comment list, or the replies of the comment chosen. */
    private LinearLayout sendTarget;
    private LinearLayout comments;
    private TextView commentsMore;
    private TextView message;
    private EditText input;

    // Starts this screen through the router, with the extras that onCreate reads.
    public static void open(Context context, String newsId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putString("title", title);
        new Router.RouterBuilder().withBundle(bundle).withPath(ROUTE).withContext(context).navigate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_detail);
        setTitle(R.string.news_title);
        newsId = getIntent().getStringExtra("newsId");
        ((TextView) findViewById(R.id.news_title)).setText(getIntent().getStringExtra("title"));
        comments = findViewById(R.id.news_comments);
        // Must come after comments is found, since sends start out aimed at the comment list.
        sendTarget = comments;
        commentsMore = findViewById(R.id.news_comments_more);
        message = findViewById(R.id.news_message);
        input = findViewById(R.id.news_input);
        TextView like = findViewById(R.id.news_like);
        // The button is disabled only after the server accepts the like; on error Answer shows the
        // message and the button stays usable.
        like.setOnClickListener(v -> api.likeNews(this, newsId, new Answer<String>() {
            @Override
            void onAnswer(Object bean) {
                like.setText(R.string.news_liked);
                like.setEnabled(false);
            }
        }));
        commentsMore.setOnClickListener(v -> loadComments());
        findViewById(R.id.news_send).setOnClickListener(v -> send());
        loadComments();
    }

    private void loadComments() {
        // Disabled during the request; the callbacks below decide whether it comes back.
        commentsMore.setEnabled(false);
        NewsApi.getComments(this, newsId, commentPage + 1, PAGE_SIZE, new Answer<String>() {
            @Override
            void onAnswer(Object bean) {
                // The answer is parsed as a JSON object and its list array is read; if there is no
                // array, count is 0.
                JSONArray list = JSON.parseObject(bean.toString()).getJSONArray("list");
                int count = list == null ? 0 : list.size();
                for (int i = 0; i < count; i++) {
                    comments.addView(commentRow(list.getJSONObject(i)));
                }
                // Advances even on a short page. With PAGE_SIZE 10, a page of 10 comments leaves
                // the button enabled, while a page of 4 disables it and shows that there is no
                // more.
                commentPage++;
                commentsMore.setEnabled(count == PAGE_SIZE);
                if (count < PAGE_SIZE) commentsMore.setText(R.string.news_no_more);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // super shows the error through Answer; enabling the button again lets the same
                // page be retried.
                super.onError(call, e, id);
                commentsMore.setEnabled(true);
            }
        });
    }

    private View commentRow(JSONObject comment) {
        View row = getLayoutInflater().inflate(R.layout.news_item_comment, comments, false);
        String id = comment.getString("id");
        String userName = comment.getString("userName");
        ((TextView) row.findViewById(R.id.news_comment_content)).setText(userName + "：" + comment.getString("content"));
        TextView like = row.findViewById(R.id.news_comment_like);
        // Read once when the row is built, so after a like the row shows this count plus one
        // without asking the server again.
        int zanCount = comment.getIntValue("zanCount");
        like.setText(getString(R.string.news_comment_like, zanCount));
        like.setOnClickListener(v -> NewsApi.likeComment(this, id, newsId, new Answer<String>() {
            @Override
            void onAnswer(Object bean) {
                like.setText(getString(R.string.news_comment_like, zanCount + 1));
                like.setEnabled(false);
            }
        }));
        LinearLayout replies = row.findViewById(R.id.news_comment_replies);
        row.findViewById(R.id.news_comment_reply).setOnClickListener(v -> {
            // Aims the next send at this comment and its replies container, until a send succeeds.
            parentId = id;
            sendTarget = replies;
            input.setHint(getString(R.string.news_reply_hint, userName));
            input.requestFocus();
        });
        TextView more = row.findViewById(R.id.news_comment_replies_more);
        // A one-element array, because a Java lambda can capture only effectively final locals; it
        // counts the reply pages loaded for this row.
        int[] page = {0};
        more.setOnClickListener(v -> api.getReplies(this, id, newsId, page[0] + 1, PAGE_SIZE, new Answer<ReplyListData>() {
            @Override
            void onAnswer(Object bean) {
                List<ReplyListData.Reply> list = ((ReplyListData) bean).getList();
                int count = list == null ? 0 : list.size();
                for (int i = 0; i < count; i++) {
                    replies.addView(textRow(list.get(i).getContent()));
                }
                page[0]++;
                // A short page hides the more link for this comment's replies.
                if (count < PAGE_SIZE) more.setVisibility(View.GONE);
            }
        }));
        return row;
    }

    private TextView textRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 8, 0, 8);
        return row;
    }

    private void send() {
        String content = input.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(content)) return;
        // Captured now, so the text lands where it was aimed even if another reply is chosen
        // before the answer arrives.
        LinearLayout target = sendTarget;
        api.addComment(this, newsId, parentId, content, new Answer<String>() {
            @Override
            void onAnswer(Object bean) {
                // A new comment goes to the top of the list and a reply to the end of its
                // comment's replies. Either one shows as plain text, with no like or reply
                // controls.
                target.addView(textRow(content), target == comments ? 0 : target.getChildCount());
                input.setText("");
                input.setHint(R.string.news_comment_hint);
                // The next send comments on the item itself again.
                parentId = ROOT;
                sendTarget = comments;
            }
        });
    }

    /** An answer of NewsApi: its message is shown, and a success handed on. */
    private abstract class Answer<T> extends ResultCallback<T> {
        Answer() {
            super(NewsDetailActivity.this);
        }

        abstract void onAnswer(Object bean);

        @Override
        public void onSucc(Object bean, String extraData, String extraMsg, int code) {
            // extraMsg is shown on every success, before the subclass handles the bean.
            message.setText(extraMsg);
            onAnswer(bean);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            message.setText(e.getMessage());
        }
    }
}
