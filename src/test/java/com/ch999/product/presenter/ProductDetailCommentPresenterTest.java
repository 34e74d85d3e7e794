package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ch999.product.Backend;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductCommentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.product.contract.ProductDetailContract.CommentContract;
import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailCommentPresenterTest {

    @Test
    public void aProductsCommentsAreShownAndNoIdAsksNothing() throws Exception {
        Backend.start();
        List<String> shown = new ArrayList<>();
        ProductDetailCommentPresenter presenter = new ProductDetailCommentPresenter(RuntimeEnvironment.getApplication(), new CommentContract.CommentView() {
            public void setPresenter(CommentContract.CommentPresenter presenter) {
            }

            public void onFail(String message) {
                shown.add("fail " + message);
            }

            public void showComments(ProductDetailCommentDataEntity entity, boolean isRefresh) {
                shown.add(entity.getList().get(0).getContent() + " " + isRefresh);
            }
        }, new ProductCommentModel(RuntimeEnvironment.getApplication()));

        presenter.loadComments("", "1", 0, true, 1, "");
        presenter.loadComments("1001", "1", 0, true, 1, "");
        Backend.await(() -> !shown.isEmpty());

        assertEquals("手感很好 true", shown.get(0));
        String query = ShopBackend.takeRequest().query;
        assertTrue(query, query.contains("productId=1001") && query.contains("hasContent=1") && query.contains("pageSize=20"));
    }
}
