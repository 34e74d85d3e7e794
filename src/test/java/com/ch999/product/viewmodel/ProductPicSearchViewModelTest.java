package com.ch999.product.viewmodel;

import static org.junit.Assert.assertEquals;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.product.Backend;
import com.ch999.product.data.ProducListSearchEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductPicSearchViewModelTest {

    @Test
    public void anImageSearchPostsTheMatchingProducts() throws Exception {
        Backend.start();
        ProductPicSearchViewModel model = new ProductPicSearchViewModel();
        List<BaseObserverData<ProducListSearchEntity.ProductBean>> posted = new ArrayList<>();
        model.getSearchResult().observeForever(posted::add);

        model.searchByImage(RuntimeEnvironment.getApplication(), "https://img.shop.example/a.jpg");
        Backend.await(() -> !posted.isEmpty());

        assertEquals("示例手机", posted.get(0).getData().getPorductList().get(0).getName());
        assertEquals("image=https%3A%2F%2Fimg.shop.example%2Fa.jpg", ShopBackend.takeRequest().query);
    }
}
