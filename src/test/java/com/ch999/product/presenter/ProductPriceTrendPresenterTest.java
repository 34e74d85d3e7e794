package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;

import com.ch999.product.Backend;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.view.baseview.PriceTrendView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductPriceTrendPresenterTest {
    private final List<String> shown = new ArrayList<>();

    private final PriceTrendView view = new PriceTrendView() {
        public void onFail(int type, String message) {
            shown.add(type + " fail " + message);
        }

        public void onSucc(int type, Object data) {
            shown.add(type + " " + ((ProductPriceTrendEntity) data).getPrices());
        }
    };

    @Test
    public void theTrendComesBackTaggedWithTheCallersType() throws Exception {
        Backend.start();
        new ProductPriceTrendPresenter(RuntimeEnvironment.getApplication(), view).loadPriceTrend(2, "1001");
        Backend.await(() -> !shown.isEmpty());

        assertEquals("2 [3199, 3099, 2999]", shown.get(0));
        assertEquals("ppid=1001", ShopBackend.takeRequest().query);
    }

    @Test
    public void aBodyThatIsNotJsonFailsWithTheParseMessage() throws Exception {
        Backend.start();
        ShopBackend.answer("/web/api/cc/products/productPriceTrend/v1", "<html>busy</html>");
        new ProductPriceTrendPresenter(RuntimeEnvironment.getApplication(), view).loadPriceTrend(5, "1002");
        Backend.await(() -> !shown.isEmpty());

        assertEquals("5 fail 数据解析出错，请稍后再试", shown.get(0));
    }
}
