/*
 * Robolectric tests that open the address and back-in-stock screens through LinkNavigator routes,
 * drive them by setting text and clicking, and check what reaches ShopBackend. Both tests wait
 * with ConfirmOrderTest.waitFor. Each then skips recorded requests until the one with the expected
 * path, and checks that request's form body.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.LinkNavigator;

import com.ch999.product.Backend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class AddressScreenTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("shop.backend", ShopBackend.start());
        ShopBackend.reset();
    }

    @Test
    public void anEditedAddressIsFilledFromPastedTextAndSaved() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditAddress", true);
        bundle.putString("editAddressId", "8");
        // Under Robolectric the route only records the intent, which is then used to build
        // NewEditAddressActivity.
        LinkNavigator.INSTANCE.openUrlWithParams(app, "ReceiveAddress", bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewEditAddressActivity.class.getName(), started.getComponent().getClassName());
        NewEditAddressActivity activity = Robolectric.buildActivity(NewEditAddressActivity.class, started).setup().get();
        TextView name = activity.findViewById(R.id.user_name);
        RecyclerView saved = activity.findViewById(R.id.street_content);
        // Waits until address 8 is loaded into the form and the street list holds 2 items.
        ConfirmOrderTest.waitFor(() -> name.length() > 0 && saved.getAdapter().getItemCount() == 2);
        assertEquals("李四", name.getText().toString());

        ((TextView) activity.findViewById(R.id.et_addr_clipboard)).setText("王五 13700000000 云南省昆明市官渡区春城路 3 号");
        activity.findViewById(R.id.btn_clipboard_commit).performClick();
        ConfirmOrderTest.waitFor(() -> "王五".contentEquals(name.getText()));
        assertEquals("春城路 3 号", ((TextView) activity.findViewById(R.id.tv_door_number)).getText().toString());

        activity.findViewById(R.id.delivery_address_save).performClick();
        ConfirmOrderTest.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        // takeRequest is called until the editAddress request appears; roomNum= only needs the key
        // to be present.
        while (!"/web/api/member/editAddress".equals(request.path)) {
            request = ShopBackend.takeRequest();
        }
        assertTrue(request.body, request.body.contains("id=8") && request.body.contains("roomNum="));
    }

    @Test
    public void aBackInStockSignUpGoesOutWithTheDefaultAddresssPhone() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("productId", 1001);
        bundle.putInt("categoryId", 2);
        LinkNavigator.INSTANCE.openUrlWithParams(app, "app/native/productNotify", bundle);
        ProductNotifyActivity activity = Robolectric.buildActivity(ProductNotifyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView mobile = activity.findViewById(R.id.et_notify_mobile);
        // The mobile field is filled from the default address before submit is pressed.
        ConfirmOrderTest.waitFor(() -> mobile.length() > 0);
        activity.findViewById(R.id.btn_notify_submit).performClick();
        TextView result = activity.findViewById(R.id.tv_notify_result);
        ConfirmOrderTest.waitFor(() -> result.length() > 0);
        assertEquals("到货后将短信通知您", result.getText().toString());
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        while (!"/web/api/products/notifyStock/v1".equals(request.path)) {
            request = ShopBackend.takeRequest();
        }
        // 13800000000 is the number that was filled in from the default address; categoryId 2
        // comes from the bundle.
        assertTrue(request.body, request.body.contains("mobile=13800000000") && request.body.contains("categoryId=2"));
    }
}
