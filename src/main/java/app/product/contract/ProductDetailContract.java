/*
 * Nests the comment tab's model, presenter and view inside one outer interface, which declares
 * nothing else.
 */
package app.product.contract;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductDetailCommentDataEntity;

import java.util.List;

/**
 * Product detail page contracts.
 */
public interface ProductDetailContract {

    /** The comment tab of the detail page. */
    interface CommentContract {

        /**
         * requestComments takes type, time sort, a has-content flag, page and tag.
         * requestCommentCount returns the count as a string.
         */
        interface CommentModel {
            void requestCommentCount(String commentId, ResultCallback<String> callback);

            void requestComments(String productId, String type, int sortByTime, boolean hasContent, int page, String commentTag, ResultCallback<ProductDetailCommentDataEntity> callback);
        }

        /**
         * loadComments returns nothing and carries isRefresh, which showComments receives back.
         * loadCommentCount and loadAds return through their own callbacks instead.
         */
        interface CommentPresenter {
            void loadComments(String proId, String proType, int scoreType, boolean isRefresh, int page, String sort);

            void loadCommentCount(String proId, ResultCallback<String> callback);

            void loadAds(ResultCallback<List<AdBean>> callback);
        }

        interface CommentView {
            void setPresenter(CommentPresenter presenter);

            void onFail(String message);

            void showComments(ProductDetailCommentDataEntity entity, boolean isRefresh);
        }
    }
}
