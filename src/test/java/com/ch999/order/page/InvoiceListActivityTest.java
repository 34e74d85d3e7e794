/*
 * Robolectric tests of the member's invoice pages, with a signed-in user set in ConfigPrefs before
 * routing. The first test opens the list by its route, opens the electronic invoice and checks the
 * e-mail request. The second applies for a paper invoice and switches between store pickup and
 * post, checking the store lookup and the final application body. Before each request under test,
 * the backend is settled and the stub reset, so the next request taken is the one caused by the
 * click.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.order.R;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/**
 * The member's invoices: the electronic ones and the records; an invoice opens and is sent by e-mail.
 * A paper invoice applied for goes by post or is picked up at the store.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {
    @After
    public void settle() throws Exception {
        // Settles after each test so that no answer from one test arrives while the next one
        // starts.
        Backend.settle();
    }

    @Test
    public void anElectronicInvoiceOpensWithItsDetailAndIsSentByEmail() throws Exception {
        Backend.start();
        config.ConfigPrefs.putString("userId", "1001"); // the invoice pages need a signed-in member
        // The list is opened through its route constant, so this also checks that the route
        // resolves to InvoiceListActivity.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), InvoiceListActivity.ROUTE);
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class, intent).setup().get();
        ViewGroup electronic = list.findViewById(R.id.ll_invoice_electronic);
        ViewGroup records = list.findViewById(R.id.ll_invoice_records);
        // The list is ready once one electronic invoice and one record row have been added.
        Backend.await(() -> electronic.getChildCount() == 1 && records.getChildCount() == 1);
        electronic.getChildAt(0).performClick();
        // Tapping the invoice starts the detail page with the invoice id as the "id" extra, E1 in
        // the stub's data.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("E1", opened.getStringExtra("id"));
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, opened).setup().get();
        TextView text = detail.findViewById(R.id.tv_invoice_detail);
        // The detail text is filled in after its own request, so the test waits for the title line
        // before typing the address.
        Backend.await(() -> text.getText().toString().startsWith("发票抬头：示例科技有限公司"));
        ((TextView) detail.findViewById(R.id.et_invoice_detail_email)).setText("me@mail.example");
        Backend.settle(); // the list's and the detail's other answers are in: none is taken for the email's
        // Reset after settling, so the next request taken is the one caused by the send button.
        ShopBackend.reset();
        detail.findViewById(R.id.btn_invoice_send).performClick();
        ShopBackend.Recorded sent = ShopBackend.takeRequest();
        assertEquals("/web/api/invoiceManage/sendEmail/v1", sent.path);
        // The '@' of the address is percent-encoded in the query, hence "%40"; the query is passed
        // as the failure message.
        assertTrue(sent.query, sent.query.contains("id=E1") && sent.query.contains("email=me%40mail.example"));
        Backend.settle();
    }

    @Test
    public void aPaperInvoiceIsPickedUpAtTheStoreOrPostedToTheAddressChosen() throws Exception {
        Backend.start();
        config.ConfigPrefs.putString("userId", "1001");
        config.ConfigPrefs.putString("cityId", "530100"); // the user's city
        // The order id 20003 in the web address must reach the store lookup below.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(),
                "https://m.shop.example/member/invoice/apply?orderId=20003");
        InvoiceActivity apply = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        // Choosing paper loads the member's addresses, two in the stub's answer.
        apply.findViewById(R.id.rb_invoice_paper).performClick();
        ViewGroup addresses = apply.findViewById(R.id.rg_invoice_addresses);
        Backend.await(() -> addresses.getChildCount() == 2);
        Backend.settle();
        ShopBackend.reset();
        // Switching to pickup sends the store lookup, whose form body carries the city from
        // ConfigPrefs and the order from the web address.
        apply.findViewById(R.id.rb_invoice_pickup).performClick();
        ShopBackend.Recorded stores = ShopBackend.takeRequest();
        assertEquals("/web/api/cityService/cityAndNearStore/v1", stores.path);
        assertTrue(stores.body, stores.body.contains("cityId=530100") && stores.body.contains("orderId=20003"));
        TextView store = apply.findViewById(R.id.tv_invoice_store);
        // The chosen store is shown as its name, a line break, then its address.
        Backend.await(() -> store.getText().toString().equals("五一路店\n昆明市五华区五一路 8 号"));
        // Pickup hides the address choices.
        assertEquals(View.GONE, addresses.getVisibility());
        apply.findViewById(R.id.rb_invoice_post).performClick();
        // Back to post, the second address is chosen, and its id must appear in the application as
        // addressId 8.
        addresses.getChildAt(1).performClick();
        Backend.settle();
        ShopBackend.reset();
        apply.findViewById(R.id.btn_invoice_apply).performClick();
        ShopBackend.Recorded sent = ShopBackend.takeRequest();
        assertEquals("/web/api/invoiceManage/submitInvoiceApply/v5", sent.path);
        // Unlike the store lookup's form body, the application body is JSON, so the fields are
        // matched as quoted keys with their values.
        assertTrue(sent.body, sent.body.contains("\"addressId\":8") && sent.body.contains("\"piaoKind\":1")
                && sent.body.contains("\"takeWay\":1"));
        Backend.settle();
    }
}
