package com.ch999.order.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ch999.order.model.bean.NewMyOrderData;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.ShopBackend;
import orderlist.OrderListContract;

/**
 * The order lists: the evaluation centre's list and the list by status, as the presenter hands
 * them to its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListPresenterTest {
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Boolean> cached = new AtomicReference<>();
    private OrderListPresenter presenter;
    private Activity activity;

    @Before
    public void setUp() {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new OrderListPresenter(new OrderListContract.OnMessageListener() {
            @Override
            public void showOrderList(Object data, boolean isCache) {
                if (!isCache) {
                    cached.set(false);
                    result.set(data);
                }
            }

            @Override
            public void onFail(String msg) {
                result.set(msg);
            }
        });
    }

    @Test
    public void evaluationCentreOrdersReachTheScreen() throws Exception {
        presenter.loadOrders(activity, 1, 2, 20);
        ShopBackend.Recorded request = await();
        assertEquals("/web/api/order/evaluate_center/v2", request.path);
        assertTrue(request.query.contains("tabs=1") && request.query.contains("pageNo=2"));
        NewMyOrderData data = (NewMyOrderData) result.get();
        assertFalse(cached.get());
        assertEquals(2, data.getOrderDataVOList().size());
        assertEquals("去评价", data.getOrderDataVOList().get(0).getButtons().get(0).getText());
        assertEquals(1, data.getTabs().get(1).getTabVal());
    }

    @Test
    public void aServerRefusalReachesOnFail() throws Exception {
        ShopBackend.answer("/web/api/order/list/v3", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        presenter.loadOrdersByStatus(activity, "", "", 0, 0, "", 1, 20, 0);
        await();
        assertEquals("系统繁忙", result.get());
    }

    private ShopBackend.Recorded await() throws InterruptedException {
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }
}
