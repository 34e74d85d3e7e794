package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ch999.product.Backend;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.ProductCommentReplyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.product.contract.CommentReplyContract;
import backend.ShopBackend;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class ProductCommentReplyPresenterTest {
    private final List<String> shown = new ArrayList<>();

    private final CommentReplyContract.CommentReplyView view = new CommentReplyContract.CommentReplyView() {
        public void setPresenter(CommentReplyContract.CommentReplyPresenter presenter) {
        }

        public void showReplyError(String message) {
            shown.add("error:" + message);
        }

        public void showReplyAdded(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply, String replyContent) {
            shown.add("added:" + reply.getId() + ":" + replyContent);
        }

        public void showMessage(String message) {
            shown.add("message:" + message);
        }

        public void showLikeState(String commentId, boolean isLike) {
            shown.add("like:" + commentId + ":" + isLike);
        }

        public void showReplies(ProductCommentReplyEntity entity) {
            shown.add("replies:" + entity.getReviewReply().getList().size());
        }

        public void showReplyRemoved(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply) {
        }
    };

    @Test
    public void aReplyIsSentUnderItsCommentAndShownWithTheTypedText() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        ProductCommentReplyPresenter presenter = new ProductCommentReplyPresenter(context, view, new ProductCommentReplyModel());

        presenter.submitReply(context, "好用", "c1");
        Backend.await(() -> !shown.isEmpty());

        assertEquals("added:r2:好用", shown.get(0));
        String body = ShopBackend.takeRequest().body;
        assertTrue(body, body.contains("id=c1") && body.contains("content=%E5%A5%BD%E7%94%A8"));
        assertTrue(ConfigPrefs.getLong("TimeLastCommentProduct", 0) > 0);
    }

    @Test
    public void aRefusedLikeShowsTheServersMessageAndRepliesLoad() throws Exception {
        Backend.start();
        ShopBackend.answer("/web/api/reviews/upVote/v1", "{\"code\":5001,\"msg\":\"操作太频繁\"}");
        Context context = RuntimeEnvironment.getApplication();
        ProductCommentReplyPresenter presenter = new ProductCommentReplyPresenter(context, view, new ProductCommentReplyModel());

        presenter.toggleLike(context, "r1", true);
        presenter.loadMoreReplies(context, "c1", "1001", 1);
        Backend.await(() -> shown.size() == 2);

        assertTrue(shown.toString(), shown.contains("message:操作太频繁") && shown.contains("replies:1"));
    }
}
