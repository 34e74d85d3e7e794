package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;

import com.ch999.baseres.BaseResCallback;
import com.ch999.product.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class SearchGiftPresenterTest {
    private final List<String> shown = new ArrayList<>();

    private final BaseResCallback view = new BaseResCallback() {
        public void onFail(String error) {
            shown.add("fail " + error);
        }

        public void onSucc(Object data) {
            shown.add("succ " + data);
        }
    };

    @Test
    public void sendingTheRedPacketReportsSuccessAndAFailedLoadShowsTheFixedMessage() throws Exception {
        Backend.start();
        ShopBackend.answer("/app/3_0/ProductHandler.ashx", "{\"code\":2001,\"msg\":\"活动已结束\"}");
        SearchGiftPresenter presenter = new SearchGiftPresenter(RuntimeEnvironment.getApplication(), view);

        presenter.loadSearchGift("手机");
        Backend.await(() -> shown.size() == 1);
        ShopBackend.reset();
        presenter.sendGift("手机", "g1");
        Backend.await(() -> shown.size() == 2);

        assertEquals("fail 红包已经失踪了ㄟ( ▔, ▔ )ㄏ", shown.get(0));
        assertEquals("succ 发送成功", shown.get(1));
    }
}
