/*
 * Shows the order confirmation screen for the items passed in the intent. It asks three presenters
 * for the confirm data, addresses, delivery types, pickup store, stock state and coupons, and
 * sends the order when the user submits. Each change of address, delivery type or store writes the
 * choice into a field and calls loadData, which asks for the confirm data again. showConfirmOrder
 * then reloads the stock state and coupons with the current choices. The submit button stays
 * disabled until confirm data arrives, and the total sent as actualFee is recomputed each time
 * coupons are shown.
 */
package com.ch999.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.CartOrderPresenter;
import com.ch999.cart.presenter.OrderContract;
import com.ch999.cart.presenter.OrderInfoPresenter;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.adapter.NewCouponsListAdapter;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.preseter.CouponContract;
import com.ch999.jiujibase.preseter.CouponPresenter;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UrlRouteUtil;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.finance.data.NearShopData;
import com.scorpio.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.annotation.ParamTransfer;
import cart.api.AddressApi;
import cart.api.OrderApi;
import okhttp3.Call;

/**
 * 确认订单: the confirm data of the products or cart items handed in (id, type), with the
 * address, stock state and coupons; submitting opens the order-placed screen.
 */
@ParamTransfer(value = {RoutePaths.ORDER_CONFIRM}, stringParams = {"id", "type", "deliveryType", "storeId", "addressId"},
        booleanParams = {"selectRecover"})
public class ConfirmOrderActivity extends JiujiBaseActivity implements OrderContract.ConfirmOrderView,
        OrderInfoPresenter.OrderInfoView, CouponContract.CouponView {
    // presenter handles confirm data, stock, coupon loading and the commit, infoPresenter handles
    // addresses, delivery types, appointment notes, store info and promotion checks, and
    // couponPresenter handles adding and selecting coupons.
    private CartOrderPresenter presenter;
    private OrderInfoPresenter infoPresenter;
    private CouponPresenter couponPresenter;
    private NewCouponsListAdapter couponsAdapter;
    private TextView addressText;
    private TextView productsText;
    private TextView stockText;
    private CheckBox stockRemind;
    private TextView totalText;
    private TextView deliveryText;
    private TextView appointmentText;
    private TextView storeText;
    private TextView limitText;
    private TextView promotionText;
    private TextView submitButton;
    private EditText couponCodeEdit;
    private String id;
    private String type;
    // These hold the current choices: "shop" in deliveryType means store pickup. The chooser
    // dialogs overwrite them, and every later request and the commit read them, so a new value
    // must be set before loadData is called.
    private String deliveryType;
    private String storeId;
    private String addressId;
    private boolean selectRecover;
    // Null until the first showConfirmOrder; productCount, showTotal and the product row's click
    // all check for that.
    private CartConfirmOrderEntity confirmData;
    // Stays empty until showAddresses gets a non-empty list, and loadData fetches addresses only
    // while it is empty.
    private List<AddressBean> addresses = new ArrayList<>();
    private List<ReservationTypeEntity> deliveryTypes = new ArrayList<>();
    /** 合计 less the chosen coupons, sent as actualFee. */
    private String actualFee = "";
    // The first confirm answer loads coupons through presenter.loadCoupons, and every later answer
    // through couponPresenter.queryCouponList.
    private boolean couponsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        setTitle(R.string.cart_confirm_title);
        // The intent may carry no extras; an empty Bundle lets the defaults apply: type "cart",
        // the other strings "", selectRecover false.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        id = extras.getString("id", "");
        type = extras.getString("type", "cart");
        deliveryType = extras.getString("deliveryType", "");
        storeId = extras.getString("storeId", "");
        addressId = extras.getString("addressId", "");
        selectRecover = extras.getBoolean("selectRecover");
        // The views must be found before setUp attaches listeners and loadData sets storeText's
        // visibility.
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        addressText = findViewById(R.id.tv_confirm_address);
        productsText = findViewById(R.id.tv_confirm_products);
        stockText = findViewById(R.id.tv_confirm_stock);
        stockRemind = findViewById(R.id.cb_confirm_stock_remind);
        totalText = findViewById(R.id.tv_confirm_total);
        submitButton = findViewById(R.id.btn_confirm_submit);
        couponCodeEdit = findViewById(R.id.et_coupon_code);
        deliveryText = findViewById(R.id.tv_confirm_delivery);
        appointmentText = findViewById(R.id.tv_confirm_appointment);
        storeText = findViewById(R.id.tv_confirm_store);
        limitText = findViewById(R.id.tv_confirm_limit);
        promotionText = findViewById(R.id.tv_confirm_promotion);
    }

    @Override
    public void setUp() {
        presenter = new CartOrderPresenter(this, context);
        infoPresenter = new OrderInfoPresenter(context, this);
        couponPresenter = new CouponPresenter(context, this);
        couponsAdapter = new NewCouponsListAdapter(context, null, true);
        // Each selection change sends the selected codes with no typed code and false, then
        // re-checks the promotion with the summed product count. The listener is a Kotlin function
        // type, so it returns Unit.
        couponsAdapter.setSelectListener(selected -> {
            couponPresenter.addOrSelectCoupon(id, "", couponsAdapter.getSelectedCodes(), false);
            infoPresenter.checkPromotion(id, productCount(), couponsAdapter.getSelectedCodes());
            return kotlin.Unit.INSTANCE;
        });
        // The product (the first one) opens in its page's confirm mode, whose button returns here.
        productsText.setOnClickListener(v -> {
            if (confirmData != null && confirmData.product != null && !confirmData.product.isEmpty()) {
                UrlRouteUtil.openProductDetailConfirm(context, String.valueOf(confirmData.product.get(0).ppid), true);
            }
        });
        RecyclerView couponList = findViewById(R.id.rv_confirm_coupons);
        couponList.setLayoutManager(new LinearLayoutManager(context));
        couponList.setAdapter(couponsAdapter);
        // The add button sends the typed code together with the codes already selected, and passes
        // true instead of false.
        findViewById(R.id.btn_add_coupon).setOnClickListener(v -> couponPresenter.addOrSelectCoupon(id,
                couponCodeEdit.getText().toString(), couponsAdapter.getSelectedCodes(), true));
        submitButton.setOnClickListener(v -> commitOrder());
        addressText.setOnClickListener(v -> chooseAddress());
        deliveryText.setOnClickListener(v -> chooseDeliveryType());
        storeText.setOnClickListener(v -> chooseStore());
        stockRemind.setOnClickListener(v -> updateStockRemind());
        // Submit stays off until showConfirmOrder enables it, so an order cannot be sent before
        // confirm data exists.
        setSubmitEnabled(false);
        // The goods limit and the delivery types are loaded once here; loadData does not ask for
        // them again.
        presenter.loadGoodLimit();
        infoPresenter.loadReservationTypes(id);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the address screen or elsewhere: the addresses may have changed, the stock too.
        infoPresenter.loadAddresses();
        presenter.checkStockRefresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The choices are handed to the cache only when the screen is left without finishing, so
        // the finish after a successful commit skips it. Pay is fixed at 1, and phone and name are
        // empty.
        if (!isFinishing()) {
            // OrderApi.confirmOrderCache's order: type, id, delivery, pay, phone, name, address, store.
            presenter.cacheConfirmOrder(type, id, deliveryType, 1, "", "", addressId, storeId);
        }
    }

    private int productCount() {
        // Sums each product's count, so two products with counts 2 and 3 give 5; the result is 0
        // before confirm data arrives.
        int count = 0;
        if (confirmData != null && confirmData.product != null) {
            for (CartConfirmOrderEntity.ProductBean product : confirmData.product) {
                count += product.count;
            }
        }
        return count;
    }

    /** The user's addresses to choose from, and the address screen to add or edit them. */
    private void chooseAddress() {
        // The list gets one extra last item for managing addresses. With 2 addresses, items has 3
        // entries, and index 2 opens the address screen.
        String[] items = new String[addresses.size() + 1];
        for (int i = 0; i < addresses.size(); i++) {
            items[i] = addresses.get(i).name + "  " + addresses.get(i).address;
        }
        items[addresses.size()] = getString(R.string.cart_manage_address);
        new AlertDialog.Builder(context).setTitle(R.string.cart_address_title).setItems(items, (d, which) -> {
            if (which == addresses.size()) {
                new Router.RouterBuilder().setUrl("ReceiveAddress").setContext(context).navigate();
            } else {
                // showAddresses then finds addressId already matching, so it only redraws the row
                // without reloading. The explicit loadData that follows asks for the confirm data
                // with the new address.
                addressId = String.valueOf(addresses.get(which).id);
                showAddresses(addresses, false);
                loadData();
            }
        }).show();
    }

    private void chooseDeliveryType() {
        // The dialog lists the types from the last showReservationTypes; with none it has no
        // items.
        String[] names = new String[deliveryTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = deliveryTypes.get(i).name;
        }
        new AlertDialog.Builder(context).setItems(names, (d, which) -> {
            // showReservationTypes re-labels the row and requests the new type's appointment note.
            // loadData then reloads and shows or hides the store row.
            deliveryType = deliveryTypes.get(which).id;
            showReservationTypes(deliveryTypes);
            loadData();
        }).show();
    }

    /** The stores near the user, for picking up (AddressApi.getNearShops). */
    private void chooseStore() {
        // The nearby stores are fetched again each time the row is tapped; nothing is kept between
        // taps.
        new AddressApi().getNearShops(context, new ResultCallback<List<NearShopData>>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int code) {
                // The dialog index maps straight back to this list, so the list's order must match
                // names.
                List<NearShopData> shops = (List<NearShopData>) response;
                String[] names = new String[shops.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = shops.get(i).getName() + "  " + shops.get(i).getAddress();
                }
                new AlertDialog.Builder(context).setItems(names, (d, which) -> {
                    // loadData then fetches the store info for this id when the delivery type is
                    // "shop".
                    storeId = String.valueOf(shops.get(which).getId());
                    loadData();
                }).show();
            }
        });
    }

    /** The chosen address's stock remind flag; the server's answer shows in the stock row. */
    private void updateStockRemind() {
        // The checkbox has already toggled when the click arrives, so its new state is what gets
        // sent, as 1 or 0.
        new OrderApi(context).updateStockRemindFlag(addressId, stockRemind.isChecked() ? 1 : 0, new ResultCallback<String>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed update flips the box back to its state before the tap and shows the
                // error in the stock row.
                stockRemind.setChecked(!stockRemind.isChecked());
                stockText.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int code) {
                stockText.setText(extraMsg);
            }
        });
    }

    @Override
    public void loadData() {
        // Every call asks for the confirm data. The addresses are fetched only while none are
        // known, because onRestart fetches them itself.
        presenter.confirmOrder(type, id, selectRecover, deliveryType, storeId, addressId);
        if (addresses.isEmpty()) {
            infoPresenter.loadAddresses();
        }
        // Store info is requested, and the store row shown, only for the "shop" delivery type.
        if ("shop".equals(deliveryType)) {
            infoPresenter.loadStoryInfo(storeId);
        }
        storeText.setVisibility("shop".equals(deliveryType) ? View.VISIBLE : View.GONE);
    }

    private void commitOrder() {
        // The order is built from the current fields. The coupon codes are the adapter's current
        // selection, and actualFee comes from the last showTotal call.
        CommitOrderEntity order = new CommitOrderEntity();
        order.id = id;
        order.type = type;
        order.address = addressId;
        order.store = storeId;
        order.distribution = deliveryType;
        order.coupon = couponsAdapter.getSelectedCodes();
        order.selectRecover = selectRecover;
        order.actualFee = actualFee;
        presenter.commitOrder(order);
    }

    @Override
    public void showConfirmOrder(CartConfirmOrderEntity orderEntity) {
        confirmData = orderEntity;
        // Each product becomes a line "name  ¥price ×count". trim drops the trailing newline when
        // no delivery text follows.
        StringBuilder products = new StringBuilder();
        if (orderEntity.product != null) {
            for (CartConfirmOrderEntity.ProductBean product : orderEntity.product) {
                products.append(product.name).append("  ¥").append(product.price).append(" ×").append(product.count).append('\n');
            }
        }
        if (!TextUtils.isEmpty(orderEntity.distribution)) {
            products.append("配送方式：").append(orderEntity.distribution);
        }
        productsText.setText(products.toString().trim());
        // The total is shown without a discount until coupons answer and call showTotal with
        // theirs.
        showTotal(0);
        setSubmitEnabled(true);
        // OrderApi's order: ids, delivery ("1" is store pickup there), shop, address, order type, order id, arrive time, flags.
        presenter.loadStockState(id, "shop".equals(deliveryType) ? "1" : deliveryType, storeId, addressId, type, "", "", false, selectRecover, 0);
        if (!couponsLoaded) {
            couponsLoaded = true;
            presenter.loadCoupons(type, id, couponsAdapter.getSelectedCodes(), "", deliveryType, "", addressId, false);
        } else {
            // Reloaded after a change of address, delivery or store: the coupons usable now.
            couponPresenter.queryCouponList(type, id, couponsAdapter.getSelectedCodes(), "", deliveryType, "", addressId, false);
        }
    }

    /** 合计 is the confirm data's total less the chosen coupons' amount. */
    private void showTotal(double discount) {
        if (confirmData == null) {
            return;
        }
        // Example: totalPrice "100" with a discount of 30 gives "70.00", and a discount of 120 is
        // clamped to "0.00". Locale.ROOT keeps the dot as the decimal separator whatever the
        // device locale.
        double total = Math.max(0, AppPrefs.parseDouble(confirmData.totalPrice) - discount);
        actualFee = String.format(Locale.ROOT, "%.2f", total);
        totalText.setText("合计：¥" + actualFee);
    }

    @Override
    public void showConfirmError(String msg) {
        // Submit is disabled until a later confirm answer succeeds and enables it again.
        productsText.setText(msg);
        setSubmitEnabled(false);
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void onStockRefresh(boolean isOutStock) {
        // A reload is needed only when something went out of stock; otherwise nothing changes.
        if (isOutStock) {
            loadData();
        }
    }

    @Override
    public void showCoupons(CouponBean couponBean) {
        // The adapter takes the new list and returns the discount of the chosen coupons, which
        // becomes the new total and actualFee.
        showTotal(couponsAdapter.setCouponsAndCalculate(couponBean.getList()));
        ((TextView) findViewById(R.id.tv_confirm_coupon_count)).setText(getString(R.string.cart_coupons_usable, couponsAdapter.countUsableCoupons()));
    }

    // The payment's results: this screen pays nothing (it places the order; the payment screen pays it).

    @Override
    public void onPaySuccess(CommitOrderEntity order, String payStr) {
    }

    @Override
    public void onCheckPayResult(boolean success, String msg) {
    }

    @Override
    public void onPayResult(boolean success, String orderStr) {
    }

    @Override
    public void onRefreshStock(String msg) {
        // Clears the loading dialog and reloads everything so the order shows the stock as it is
        // now.
        hideLoading();
        ToastUtils2.showToast(context, msg);
        loadData();
    }

    @Override
    public void showStockState(StockStateTimeData data, String stockReduce) {
        // The arrive time is added on a second line only when present, and the remind box is
        // checked only for flag 1.
        stockText.setText(TextUtils.isEmpty(data.arriveTime) ? stockReduce : stockReduce + "\n" + data.arriveTime);
        stockRemind.setChecked(data.remindFlag == 1);
    }

    @Override
    public void showStockError(String msg) {
        stockText.setText(msg);
    }

    @Override
    public void showPayError(String msg) {
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showCommitResult(CommitOrderRequestEntity data) {
        hideLoading();
        // A missing order in the result counts as failure. On success the whole result goes to the
        // order-placed screen, and finish keeps the user from returning to this form.
        if (data == null || data.getOrder() == null) {
            ToastUtils2.showToast(context, "下单失败，请稍后重试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        new Router.RouterBuilder().setUrl("ordersuccess").setBundle(bundle).setContext(context).navigate();
        finish();
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void showCommitError(String msg, int code) {
        hideLoading();
        // 1004: the server's dialog has already been shown.
        if (code != 1004) {
            ToastUtils2.showToast(context, msg);
        }
    }

    @Override
    public void showGoodLimit(GoodProductLimitReturnBean goodProductLimitReturnBean) {
        limitText.setText(goodProductLimitReturnBean.tips);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void setSubmitEnabled(boolean isEnable) {
        submitButton.setEnabled(isEnable);
        // Half opacity marks the disabled state, which the button does not otherwise show.
        submitButton.setAlpha(isEnable ? 1f : 0.5f);
    }

    @Override
    public void showAddresses(List<AddressBean> addressBeans, boolean isCache) {
        if (addressBeans == null || addressBeans.isEmpty()) {
            addressText.setText("请添加收货地址");
            return;
        }
        // The first address is the fallback. The loop overrides it with the address matching
        // addressId, or, when addressId is empty, with a default one, and the last match wins. For
        // example, with no addressId and the list [A, B(default)], B is chosen. An addressId
        // absent from the list falls back to the first.
        AddressBean chosen = addressBeans.get(0);
        for (AddressBean address : addressBeans) {
            if (String.valueOf(address.id).equals(addressId) || (TextUtils.isEmpty(addressId) && address.isDefault)) {
                chosen = address;
            }
        }
        addresses = addressBeans;
        // This is true on the first load with an empty addressId, or when the remembered id is no
        // longer in the list.
        boolean changed = !String.valueOf(chosen.id).equals(addressId);
        addressId = String.valueOf(chosen.id);
        addressText.setText(chosen.name + "  " + chosen.phone + "\n" + chosen.address);
        // The confirm data answered before the address was known: stock state and coupons are asked again with it.
        if (changed && confirmData != null) {
            loadData();
        }
    }

    @Override
    public void showAddressError(String msg) {
        addressText.setText(msg);
    }

    @Override
    public void onPromotionResult(boolean success, String msg) {
        promotionText.setText(msg);
    }

    /** The product's delivery types; the chosen one's appointment note is asked for. */
    @Override
    public void showReservationTypes(List<ReservationTypeEntity> reservationTypes) {
        deliveryTypes = reservationTypes;
        // A prompt is shown while types exist. It is replaced by the name of the type matching
        // deliveryType, and only that type's appointment note is requested.
        deliveryText.setText(reservationTypes.isEmpty() ? "" : getString(R.string.cart_choose_delivery));
        for (ReservationTypeEntity reservationType : reservationTypes) {
            if (reservationType.id != null && reservationType.id.equals(deliveryType)) {
                deliveryText.setText("收货方式：" + reservationType.name);
                infoPresenter.loadAppointmentText(reservationType.id);
            }
        }
    }

    @Override
    public void showAppointmentText(AppointmentTextEntity appointmentTextEntity) {
        appointmentText.setText(appointmentTextEntity.getPrompt());
    }

    @Override
    public void showStoryInfo(StoryInfoEntity storyInfoEntity) {
        storeText.setText("自提门店：" + storyInfoEntity.getName() + "  " + storyInfoEntity.getAddress());
        // No store picked on the product page: the order carries the store shown.
        if (TextUtils.isEmpty(storeId)) {
            storeId = String.valueOf(storyInfoEntity.getId());
        }
    }

    @Override
    public void showStoryError(String msg) {
        // The store error replaces the store row's text; storeId is left unchanged.
        storeText.setText(msg);
    }
}
