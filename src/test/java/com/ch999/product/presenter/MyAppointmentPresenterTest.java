package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ch999.product.Backend;
import com.ch999.product.data.MyAppointmentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.product.contract.ProductView;
import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class MyAppointmentPresenterTest {

    @Test
    public void myBookingsAreListedAndADeletedBookingIsConfirmed() throws Exception {
        Backend.start();
        List<Object> shown = new ArrayList<>();
        MyAppointmentPresenter presenter = new MyAppointmentPresenter(new ProductView() {
            public void onFail(String message) {
                shown.add("fail " + message);
            }

            public void showError(String message) {
                shown.add(message);
            }

            public void onSucc(Object data) {
                shown.add(data);
            }
        });

        presenter.loadMyAppointments(RuntimeEnvironment.getApplication());
        Backend.await(() -> shown.size() == 1);
        presenter.loadAppointmentCount(RuntimeEnvironment.getApplication(), 7);
        Backend.await(() -> shown.size() == 2);

        assertEquals("示例手机", ((List<MyAppointmentEntity>) shown.get(0)).get(0).getProductName());
        assertEquals("删除成功", shown.get(1));
        ShopBackend.takeRequest();
        assertTrue(ShopBackend.takeRequest().body.contains("id=7"));
    }
}
