package com.ch999.product.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.product.Backend;
import com.ch999.product.data.ShowPlayNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ShowPlayNewViewModelTest {

    @Test
    public void aFetchedDemoIsCachedForTheDayAndShownAtOnceFromTheCache() throws Exception {
        Backend.start();
        ShowPlayNewViewModel model = new ShowPlayNewViewModel();
        List<BaseObserverData<ShowPlayNewBean>> posted = new ArrayList<>();
        model.getNewBeanResult().observeForever(posted::add);

        model.loadShowPlay(RuntimeEnvironment.getApplication(), "1001", "12", false);
        Backend.await(() -> posted.size() == 1);
        assertEquals("/web/api/product/demoPhone/detail/v1", ShopBackend.takeRequest().path);

        model.loadShowPlay(RuntimeEnvironment.getApplication(), "1001", "12", false);

        assertEquals(2, posted.size());
        assertTrue(posted.get(1).isSucc());
        assertEquals("示例手机", posted.get(1).getData().getProductName());
    }
}
