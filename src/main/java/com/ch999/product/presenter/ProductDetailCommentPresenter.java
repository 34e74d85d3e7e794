/*
 * Fetches the review list, the review count and an ad block for a product detail screen.
 * loadComments owns its callback and renders results through CommentView. The count and ad loaders
 * take a callback from the caller and only pass it on. The constructor's context is used for the
 * comment and ad requests, and the API client for ads is made on first use and then reused.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.product.contract.ProductDetailContract.CommentContract;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class ProductDetailCommentPresenter implements CommentContract.CommentPresenter {

    private Context context;

    private CommentContract.CommentView view;
    private CommentContract.CommentModel model;

    private JiujiApiClient request;

    public ProductDetailCommentPresenter(Context context, CommentContract.CommentView view, CommentContract.CommentModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void loadComments(String proId, String proType, int scoreType, final boolean isRefresh, int page, String sort) {
        // A null or empty product id ends the call with no request and no view update.
        if (TextUtils.isEmpty(proId)) {
            return;
        }
        // The model is always given false as the fourth argument, whatever isRefresh is; isRefresh
        // only tells showComments and the cache check whether to replace the list.
        model.requestComments(proId, proType, scoreType, false, page, sort, new ResultCallback<ProductDetailCommentDataEntity>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                // e.toString() includes the exception class name, unlike the getMessage text used
                // elsewhere.
                view.onFail(e.toString());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.showComments((ProductDetailCommentDataEntity) data, isRefresh);
            }

            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                ProductDetailCommentDataEntity temp = (ProductDetailCommentDataEntity) data;
                // Cached data is shown only for a refresh whose cached page is the first; a cached
                // page 2, or any load with isRefresh false, is ignored.
                if (temp != null && temp.getCurrentPage() == 1 && isRefresh) {
                    view.showComments((ProductDetailCommentDataEntity) data, true);
                }
            }
        });
    }

    @Override
    public void loadCommentCount(String proId, ResultCallback<String> callback) {

        model.requestCommentCount(proId, callback);

    }

    @Override
    public void loadAds(ResultCallback<List<AdBean>> callback) {
        // Built on the first ad load and kept for later calls.
        if (request == null) {
            request = new JiujiApiClient();
        }
        // The ad slot id is fixed, so every call asks for the same ad group.
        request.getAdsByIds(context, "1202490886849654786", callback);
    }
}
