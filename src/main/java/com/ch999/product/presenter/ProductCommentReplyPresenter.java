/*
 * Drives reply and like actions on a product review screen through the CommentReplyContract model
 * and view, which are tied together by view.setPresenter in the constructor. Each public method
 * sends one model request with its own ResultCallback and maps the outcome to one view method, for
 * adding, liking, paging and removing replies. Paging and removal also render cached data, and
 * their failures are silent. Failed submits and like toggles show the exception's localized
 * message. A successful submit also records its time in ConfigPrefs.
 */
package com.ch999.product.presenter;

import android.content.Context;

import config.ConfigPrefs;
import app.product.contract.CommentReplyContract;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Call;

public class ProductCommentReplyPresenter implements CommentReplyContract.CommentReplyPresenter {

    private CommentReplyContract.CommentReplyModel model;
    private CommentReplyContract.CommentReplyView view;
    private Context context;

    public ProductCommentReplyPresenter(Context context, CommentReplyContract.CommentReplyView view, CommentReplyContract.CommentReplyModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void submitReply(Context context, String replyContent, String commentId) {
        // addReply takes commentId before replyContent, the reverse of this method's parameter
        // order.
        model.addReply(context, commentId, replyContent, new ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.showReplyError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                // Records the wall-clock time in milliseconds of this successful reply under
                // TimeLastCommentProduct; a failed reply leaves the earlier value in place.
                ConfigPrefs.putLong("TimeLastCommentProduct", System.currentTimeMillis());
                // The view gets the server's new reply together with the text that was sent, which
                // the callback captures from the method argument.
                view.showReplyAdded((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data, replyContent);
            }
        });
    }

    @Override
    public void toggleLike(Context context, final String storeCommentId, final boolean isLike) {
        // The like toggle goes through the model's deleteReply with the isLike flag. On success
        // the view is told the state for that comment id, echoing the requested isLike rather than
        // a value from the server.
        model.deleteReply(context, storeCommentId, isLike, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String ext, int code) {
                view.showLikeState(storeCommentId, isLike);
            }
        });
    }

    @Override
    public void loadMoreReplies(Context context, String reviewId, String replyId, int page) {
        model.loadReplies(context, reviewId, replyId, page, new ResultCallback<ProductCommentReplyEntity>(context, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.showReplies((ProductCommentReplyEntity) data);
            }

            // A cached page is shown at once; a later network success calls showReplies again with
            // fresh data.
            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                view.showReplies((ProductCommentReplyEntity) data);
            }

            // Errors leave the reply list unchanged and give no feedback.
            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });
    }

    @Override
    public void deleteComment(Context context, String storeReviewId, String newReviewReplyId) {
        model.removeReply(context, storeReviewId, newReviewReplyId, new ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new DefaultResultParser()) {
            // Both the cache and network paths call showReplyRemoved, so the view can get it twice
            // for one delete, and the cached value may be null.
            @Override
            public void onCache(@Nullable Object data, int code) {
                super.onCache(data, code);
                view.showReplyRemoved((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data);
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.showReplyRemoved((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data);
            }

            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });
    }
}
