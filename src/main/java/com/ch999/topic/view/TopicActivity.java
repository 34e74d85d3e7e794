/*
 * Shows a screen of activity categories and topics. Choosing a topic loads its comments and
 * reveals the comment input and send row. onSucc tells the answers apart by type: topic lists, a
 * topic with its comments, a posted comment (which clears the input and reloads that topic) and a
 * plain List of activities. A chosen category replaces the fragment in a container that sits
 * between the category and topic sections. topicId holds the chosen topic for both sending and
 * reloading.
 */
package com.ch999.topic.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.BaseResCallback;
import com.ch999.topic.R;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.persenter.ActPresenter;
import com.ch999.topic.persenter.CampPresenter;
import com.ch999.topic.persenter.CommentPresenter;
import com.ch999.topic.persenter.TopicCommPresenter;
import com.ch999.topic.view.fragment.TopicActFragment;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;

/**
 * 活动与话题: the activity categories (a category shows its products in TopicActFragment), the
 * topics, a topic with its comments (a comment is praised by tapping it) and a new comment
 * (route app/native/topic/acts).
 */
@ParamTransfer("app/native/topic/acts")
public class TopicActivity extends AppCompatActivity implements BaseResCallback {
    private LinearLayout categories, topics, topicComments, state;
    private EditText input;
    private View sendRow;
    /**
     * Stays null until a topic row is tapped; the send row is hidden until then, so a comment
     * always has a topic.
     */
    private String topicId;
    private TopicCommPresenter topicCommPresenter;
    private CommentPresenter commentPresenter;
    /**
     * Generated at construction so the fragment container has an id that does not clash with
     * layout ids.
     */
    private final int actContainerId = View.generateViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_screen);
        setTitle("活动与话题");
        LinearLayout content = findViewById(R.id.topic_content);
        input = findViewById(R.id.topic_input);
        // Hidden together with sendRow until showTopic, so a comment cannot be typed before a
        // topic is chosen.
        input.setVisibility(View.GONE);
        topicCommPresenter = new TopicCommPresenter(this);
        commentPresenter = new CommentPresenter(this);
        // Reads topicId and the input when tapped, so it posts to whichever topic was opened last.
        sendRow = TopicRows.row(content, "发表评论", v -> commentPresenter.submitComment(this, topicId, input.getText().toString()));
        sendRow.setVisibility(View.GONE);
        categories = TopicRows.section(content);
        FrameLayout actContainer = new FrameLayout(this);
        actContainer.setId(actContainerId);
        content.addView(actContainer);
        topics = TopicRows.section(content);
        topicComments = TopicRows.section(content);
        state = TopicRows.section(content);
        // Activities and topics load side by side; both answers come back through onSucc and fill
        // separate sections.
        new ActPresenter(this).loadActs(this);
        new CampPresenter(this).loadCamp(this, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object o) {
        List<String> rows = new ArrayList<>();
        // The specific types are checked before the generic List, so only an answer that matches
        // none of them is treated as the activity list; anything else becomes a text row in state.
        if (o instanceof TopicUnusualToCampData) {
            List<TopicUnusualToCampData.TopicBean> list = ((TopicUnusualToCampData) o).getList();
            for (TopicUnusualToCampData.TopicBean topic : list) {
                rows.add(topic.getTitle());
            }
            TopicRows.fill(topics, "话题", rows, position -> {
                // Stored before loading so later sends and the reload after a posted comment use
                // this topic.
                topicId = list.get(position).getId();
                topicCommPresenter.loadTopicComm(this, topicId);
            });
        } else if (o instanceof TopicCommData) {
            showTopic((TopicCommData) o);
        } else if (o instanceof TopicCommData.CommentEntity) {
            // A posted comment clears the input and reloads the current topic, so the new comment
            // shows up in the list.
            input.setText("");
            topicCommPresenter.loadTopicComm(this, topicId);
        } else if (o instanceof List) {
            List<ActData> acts = (List<ActData>) o;
            for (ActData act : acts) {
                rows.add(act.getName());
            }
            TopicRows.fill(categories, "活动", rows, position -> showCategory(acts.get(position).getId()));
        } else {
            TopicRows.row(state, String.valueOf(o), null);
        }
    }

    private void showCategory(String categoryId) {
        TopicActFragment fragment = new TopicActFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        // commitNow swaps the category fragment at once; the container was added to content in
        // onCreate, so the id resolves.
        getSupportFragmentManager().beginTransaction().replace(actContainerId, fragment).commitNow();
    }

    private void showTopic(TopicCommData data) {
        // A null comment list shows only the topic's title as the header.
        List<TopicCommData.CommentEntity> comments = data.getComments() == null ? new ArrayList<>() : data.getComments();
        List<String> rows = new ArrayList<>();
        for (TopicCommData.CommentEntity comment : comments) {
            rows.add(comment.getComment());
        }
        TopicRows.fill(topicComments, data.getTopic().getTitle(), rows,
                position -> commentPresenter.loadCommentText(this, topicId, comments.get(position).getId()));
        input.setVisibility(View.VISIBLE);
        // Shown on the first topic and kept visible afterwards.
        sendRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String msg) {
        TopicRows.row(state, msg, null);
    }
}
