/*
 * Declares the reply model, presenter and view for one product comment. The model methods take a
 * context and a ResultCallback, while the presenter methods return nothing, so any result must
 * reach the view through its show methods.
 */
package app.product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductCommentReplyEntity;

/**
 * Replies under one product comment.
 */
public interface CommentReplyContract {

    /**
     * loadReplies pages by page number. addReply, removeReply and likeReply each return the single
     * affected reply as a ListBean.
     */
    interface CommentReplyModel {
        void loadReplies(Context context, String commentId, String productId, int page, ResultCallback<ProductCommentReplyEntity> callback);

        void addReply(Context context, String commentId, String replyContent, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);

        /**
         * deleteReply takes an isLike flag and returns a plain string, unlike removeReply, which
         * is keyed by both comment and reply ids.
         */
        void deleteReply(Context context, String replyId, boolean isLike, ResultCallback<String> callback);

        void removeReply(Context context, String commentId, String replyId, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);

        void likeReply(Context context, String commentId, String replyId, ResultCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);
    }

    interface CommentReplyPresenter {
        void submitReply(Context context, String replyContent, String commentId);

        void toggleLike(Context context, String storeCommentId, boolean isLike);

        void loadMoreReplies(Context context, String reviewId, String replyId, int page);

        void deleteComment(Context context, String storeReviewId, String newReviewReplyId);
    }

    /**
     * Error and success paths are split: showReplyError and showMessage take text, while the other
     * methods take entities or a like state.
     */
    interface CommentReplyView {
        void setPresenter(CommentReplyPresenter presenter);

        void showReplyError(String message);

        void showReplyAdded(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply, String replyContent);

        void showMessage(String message);

        void showLikeState(String commentId, boolean isLike);

        void showReplies(ProductCommentReplyEntity entity);

        void showReplyRemoved(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply);
    }
}
