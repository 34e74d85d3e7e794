/*
 * Opens the comment detail screen through the router's CommentDetail route with a comment id and a
 * ppid, then checks the comment, its replies and the requests behind them. The first test sends a
 * reply, likes and unlikes a reply, and deletes one. The second opens the same comment twice to
 * check that a second page of replies shows only once. next finds recorded requests by exact path
 * and keeps the ones it passes over in SKIPPED for later calls.
 */
package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductCommentDetailActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class ProductCommentDetailActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /** Requests taken while looking for another one, which may have come first. */
    private static final java.util.List<ShopBackend.Recorded> SKIPPED = new java.util.ArrayList<>();

    /**
     * Looks in SKIPPED first, since a request passed over while looking for another path may be
     * the one wanted now. Otherwise it takes recorded requests in order and puts aside each one
     * that does not match.
     */
    private static ShopBackend.Recorded next(String path) throws InterruptedException {
        for (ShopBackend.Recorded skipped : SKIPPED) {
            if (skipped.path.equals(path)) {
                // Returning right after the removal keeps the for-each loop from going on over the
                // changed list.
                SKIPPED.remove(skipped);
                return skipped;
            }
        }
        ShopBackend.Recorded request;
        while (!(request = ShopBackend.takeRequest()).path.equals(path)) {
            SKIPPED.add(request);
        }
        return request;
    }

    @Test
    public void theCommentRouteShowsTheCommentAndItsRepliesAndAReplyIsAddedLikedUnlikedAndDeleted() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("id", "c1");
        bundle.putString("ppid", "1001");
        // navigate with the application as context records the start on the shadow application,
        // where the intent is picked up to build the activity.
        new Routers.Router.RouterBuilder().url("CommentDetail").bundle(bundle).context(app).navigate();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ProductCommentDetailActivity activity = Robolectric.buildActivity(ProductCommentDetailActivity.class, intent).setup().get();
        LinearLayout replies = activity.findViewById(R.id.reply_list);
        TextView comment = activity.findViewById(R.id.comment_text);
        // Waits for the reply row and the comment text together, since either may be shown first.
        Backend.await(() -> replies.getChildCount() == 1 && comment.getText().toString().equals("用户B：手感很好"));
        assertTrue(next("/web/api/reviews/getByReviewId/v2").query.contains("id=c1"));
        // the product's comments are asked for unfiltered (hasContent 2), whatever the refresh flag
        String comments = next("/web/api/nc/products/proComments/v2").query;
        assertTrue(comments, comments.contains("productId=1001") && comments.contains("hasContent=2"));

        ((EditText) activity.findViewById(R.id.reply_input)).setText("真不错");
        activity.findViewById(R.id.reply_send).performClick();
        // The sent reply is added as a second row once the commit answer arrives.
        Backend.await(() -> replies.getChildCount() == 2);
        String body = next("/web/api/reviews/commitReply/v1").body;
        assertTrue(body, body.contains("id=c1") && body.contains("content=%E7%9C%9F%E4%B8%8D%E9%94%99"));
        assertEquals("我：真不错", ((TextView) ((LinearLayout) replies.getChildAt(1)).getChildAt(0)).getText().toString());
        // Sending a reply stores the time of the last comment under TimeLastCommentProduct.
        assertTrue(ConfigPrefs.getLong("TimeLastCommentProduct", 0) > 0);

        // The like control is the second child of the first reply row. Each tap flips its text
        // between 已赞 and 赞 and sends isLike with the new state.
        TextView like = (TextView) ((LinearLayout) replies.getChildAt(0)).getChildAt(1);
        like.performClick();
        Backend.await(() -> like.getText().toString().equals("已赞"));
        assertTrue(next("/web/api/reviews/upVote/v1").body.contains("isLike=true"));
        like.performClick();
        Backend.await(() -> like.getText().toString().equals("赞"));
        assertTrue(next("/web/api/reviews/upVote/v1").body.contains("isLike=false"));

        // the row of the reply deleted goes, whichever row it is
        ((LinearLayout) replies.getChildAt(1)).getChildAt(2).performClick();
        // The second row, reply r2, is deleted. The row left must carry tag r1, so the row removed
        // is the one that was tapped.
        Backend.await(() -> replies.getChildCount() == 1);
        ShopBackend.Recorded delete = next("/web/api/reviews/deleteReply/v1");
        assertTrue(delete.body, delete.body.contains("reviewId=c1") && delete.body.contains("replyId=r2"));
        assertEquals("r1", ((LinearLayout) replies.getChildAt(0)).getTag());
    }

    @Test
    public void moreRepliesShowOnceWhenTheCommentIsOpenedAgain() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        for (int opened = 1; opened <= 2; opened++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "c1");
            bundle.putString("ppid", "1001");
            new Routers.Router.RouterBuilder().url("CommentDetail").bundle(bundle).context(app).navigate();
            ProductCommentDetailActivity activity = Robolectric.buildActivity(ProductCommentDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            LinearLayout replies = activity.findViewById(R.id.reply_list);
            Backend.await(() -> replies.getChildCount() == 1);
            Backend.settle();
            // the second time the next page is answered from the cache and then from the network
            activity.findViewById(R.id.load_more).performClick();
            Backend.await(() -> replies.getChildCount() >= 2);
            Backend.settle();
            // Settling first lets any later network answer arrive. Exactly two rows means the
            // second answer did not add r2 again.
            assertEquals(2, replies.getChildCount());
            assertEquals("r2", ((LinearLayout) replies.getChildAt(1)).getTag());
        }
    }
}
