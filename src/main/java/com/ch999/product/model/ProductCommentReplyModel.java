/*
 * Backs the review-reply screen with five calls to review endpoints: two GETs that read reply data
 * and three POSTs that write. Each call builds its own request on the base URL and tags it with
 * the context passed in, so the model holds no state. Both GETs add a current-time parameter when
 * the TimeLastCommentProduct flag is set, the same switch ProductCommentModel uses for its review
 * list.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.scorpio.baselib.http.HttpRequest;

import app.product.contract.CommentReplyContract;

import java.util.HashMap;
import java.util.Map;

public class ProductCommentReplyModel implements CommentReplyContract.CommentReplyModel {
    /**
     * Sent as an int for pageSize, whereas the product review model sends its page size as a
     * string.
     */
    public static final int PAGE_SIZE = 20;

    @Override
    public void loadReplies(Context context, String commentId, String productId, int page, ResultCallback<ProductCommentReplyEntity> callback) {
        // Same opt-in timestamp as the review list; without the flag the map stays empty and the
        // request gains no extra parameter.
        Map<String, String> hashMap = new HashMap<>();
        if (AppPrefs.isFlagSet("TimeLastCommentProduct")) {
            hashMap.put("t",System.currentTimeMillis()+"");
        }
        // The page number is passed through unchanged, so the caller chooses where paging starts.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "reviews/getByReviewId/v2")
                .addParam("id", commentId)
                .addParam("productId", productId)
                .addParam("page", page)
                .addParam("pageSize", PAGE_SIZE)
                .addParams(hashMap)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void addReply(Context context, String commentId, String replyContent, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        // Posts the reply text as the form field content against the parent review id. The
        // callback receives one reply item, typed like the list entries that loadReplies returns.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "reviews/commitReply/v1")
                .addParam("id", commentId)
                .addParam("content", replyContent)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void deleteReply(Context context, String replyId, boolean isLike, ResultCallback<String> callback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "reviews/upVote/v1")
                .addParam("id", replyId)
                .addParam("isLike", isLike)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void likeReply(Context context, String commentId, String replyId, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        Map<String, String> hashMap = new HashMap<>();
        if (AppPrefs.isFlagSet("TimeLastCommentProduct")) {
            hashMap.put("t",System.currentTimeMillis()+"");
        }
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "reviews/getByReviewReplyId/v1")
                .addParam("reviewId", commentId)
                .addParam("replyId", replyId)
                .addParams(hashMap)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    /**
     * Deletes one reply under a comment; the callback receives the removed reply.
     */
    @Override
    public void removeReply(Context context, String commentId, String replyId, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        // Unlike addReply, the review id goes under reviewId here, and both ids travel as form
        // fields.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "reviews/deleteReply/v1")
                .addParam("reviewId", commentId)
                .addParam("replyId", replyId)
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
