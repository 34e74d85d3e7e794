/*
 * Signs the user up for a product notice of one of two kinds, chosen once by the onSale extra.
 * That extra decides the title, whether an email box shows, and which presenter call submit makes.
 * On opening, the presenter loads the addresses and the store for the user's city. A default
 * address fills the address line and, if the field is still empty, the mobile number. Successes
 * and errors come back through the view callbacks into text views.
 */
package com.ch999.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.cart.presenter.ProductOnSalePresenter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.List;

import app.annotation.ParamTransfer;

/**
 * 开售提醒 / 到货通知: signs the user up to hear when a product goes on sale (onSale) or is back in
 * stock, at the phone number of the default address unless another is typed.
 */
@ParamTransfer(value = {"app/native/productNotify"}, intParams = {"productId", "categoryId"},
        stringParams = {"supplierId", "marketTimeType"}, booleanParams = {"onSale"})
public class ProductNotifyActivity extends JiujiBaseActivity implements ProductOnSalePresenter.ProductOnSaleView {
    private ProductOnSalePresenter presenter;
    private TextView addressText;
    private EditText mobileEdit;
    private EditText emailEdit;
    private TextView resultText;
    private TextView storeText;
    // Read once in onCreate; submit branches on it again rather than on the visible views.
    private boolean onSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_notify);
        onSale = getIntent().getBooleanExtra("onSale", false);
        setTitle(onSale ? R.string.cart_notify_on_sale_title : R.string.cart_notify_title);
        addressText = findViewById(R.id.tv_notify_address);
        mobileEdit = findViewById(R.id.et_notify_mobile);
        emailEdit = findViewById(R.id.et_notify_email);
        resultText = findViewById(R.id.tv_notify_result);
        storeText = findViewById(R.id.tv_notify_store);
        // Only the on-sale notice takes an email, so the box is hidden otherwise and its text is
        // never sent.
        emailEdit.setVisibility(onSale ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_notify_submit).setOnClickListener(v -> submit());
        presenter = new ProductOnSalePresenter(this, context);
        presenter.loadAddresses();
        // The store nearest in the user's city, where the goods can be picked up.
        presenter.loadStoryInfo(String.valueOf(BaseInfo.getInstance(context).getInfo().getCityId()));
    }

    // The extras are read again at each tap: missing ints give 0 and missing strings give null,
    // and those values are sent as they are.
    private void submit() {
        int productId = getIntent().getIntExtra("productId", 0);
        int categoryId = getIntent().getIntExtra("categoryId", 0);
        String marketTimeType = getIntent().getStringExtra("marketTimeType");
        // The sign ticket comes from the shared BaseInfo at tap time.
        String token = BaseInfo.getInstance(context).getInfo().getSignTicket();
        String mobile = mobileEdit.getText().toString();
        if (onSale) {
            presenter.notifyProductOnSale(productId, token, getIntent().getStringExtra("supplierId"),
                    emailEdit.getText().toString(), mobile, categoryId, marketTimeType);
        } else {
            presenter.notifyProductStock(productId, token, mobile, categoryId, marketTimeType);
        }
    }

    @Override
    public void showSaleError(int productId, String msg) {
        // Error and success share one text view, so each answer replaces the previous one.
        resultText.setText(msg);
    }

    @Override
    public void showSaleResult(int productId, Object data) {
        resultText.setText(String.valueOf(data));
    }

    @Override
    public void showAddresses(List<AddressBean> addressBeans, boolean isCache) {
        // Each default address overwrites the address line, so the last one in the list wins. The
        // mobile field is filled only while it is empty, so a typed number or an earlier fill
        // stays. An empty list changes nothing.
        for (AddressBean address : addressBeans) {
            if (address.isDefault) {
                addressText.setText(address.name + "  " + address.address);
                if (mobileEdit.length() == 0) {
                    mobileEdit.setText(address.phone);
                }
            }
        }
    }

    @Override
    public void showAddressError(String msg) {
        addressText.setText(msg);
    }

    @Override
    public void showStoryInfo(StoryInfoEntity storyInfoEntity) {
        storeText.setText("自提门店：" + storyInfoEntity.getName() + "  " + storyInfoEntity.getAddress());
    }

    @Override
    public void showStoryError(String msg) {
        storeText.setText(msg);
    }
}
