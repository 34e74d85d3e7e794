/*
 * Shows the bills still to be paid. onCreate binds the views, then setUp builds the presenter,
 * loading layout, toolbar and adapter, then the presenter is asked for bills, and the result
 * arrives in showAllBills. Each row shows an order number, the unpaid amount, the goods name and,
 * for status 2, the period progress; tapping a row opens PaymentDetailActivity with the bill id.
 * The activity registers with ActivityEventBus on create and unregisters on destroy, where it also
 * cancels HTTP requests tagged with itself.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.ParamTransfer;
import app.annotation.ResourceName;
import app.finance.contract.AllBillContract;
import app.finance.contract.AllBillContract.AllBillView;
import app.finance.request.WaitPayOrderApi;
import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.finance.activity.ActivityEventBus;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.finance.presenter.AllBillPresenter;
import com.ch999.finance.util.ColorSpanUtil;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingListeners.OnLoadingRepeatListener;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;

@ResourceName("finance")
@ParamTransfer("app/native/finance/allBill")
public class AllBillActivity extends JiujiBaseActivity implements AllBillView, OnLoadingRepeatListener {
    private MDToolbar toolbar;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private AllBillListAdapter adapter;
    /**
     * Assigned only through setPresenter, and onCreate calls loadBills on it, so the presenter
     * built in setUp must have called setPresenter by then.
     */
    private AllBillContract.AllBillPresenter presenter;

    @Override
    public void setPresenter(AllBillContract.AllBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void findViewById() {
        toolbar = (MDToolbar) findViewById(R.id.toolbar);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.payment_list);
    }

    @Override
    public void showAllBills(ArrayList<AllBillEntity> bills) {
        // Precondition: bills is non-null. An empty list switches to layer 1 and leaves the
        // adapter's earlier data in place; otherwise the data is replaced and layer 4 is shown.
        if (bills.size() == 0) {
            loadingLayout.setDisplayViewLayer(1);
            return;
        }

        adapter.setData(bills);
        loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bill);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.es_gr3));
        // Order matters: the views must be bound before setUp uses loadingLayout, toolbar and
        // recyclerView.
        findViewById();
        setUp();

        presenter.loadBills();
        ActivityEventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityEventBus.unregister(this);
        // Cancels pending requests tagged with this activity instance.
        new HttpRequest().cancelTag(this);
    }

    @Override
    public void setUp() {
        new AllBillPresenter(context, this, new WaitPayOrderApi(this));

        // The loading layer stays until showAllBills switches it to layer 1 or 4.
        loadingLayout.showLoading();
        loadingLayout.setOnLoadingRepeatListener(this);

        toolbar.setBackTitle("");
        toolbar.setRightTitle("");
        toolbar.setMainTitle("全部待还");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created here. showAllBills depends on it existing, so setUp must precede any
        // result.
        recyclerView.setAdapter(adapter = new AllBillListAdapter());
    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void refreshView() {

    }

    private class AllBillListAdapter extends RecyclerViewAdapterCommon<AllBillEntity> {

        @Override
        protected void bindData(RecyclerViewHolderCommon viewHolder, AllBillEntity data, int position) {
            TextView amount = (TextView) viewHolder.getView(R.id.amount);
            TextView leftDate = (TextView) viewHolder.getView(R.id.left_date);
            TextView product = (TextView) viewHolder.getView(R.id.product);
            TextView paymentDetail = (TextView) viewHolder.getView(R.id.payment_detail);

            // The view named amount holds the order number, and left_date holds the unpaid amount
            // prefixed with the priceicon string.
            amount.setText("订单号：" + data.getPlatOrderNo());
            leftDate.setText(getString(R.string.priceicon) + data.getUnpayAmount());
            product.setText("商品：" + data.getPlatGoodsName());

            if (data.getStatusCode() == 2) {
                // Total periods are paid plus remaining, so "3" and "9" give 12. Both strings must
                // parse as integers, or Integer.valueOf throws NumberFormatException.
                int allCount = Integer.valueOf(data.getPayedPeriods()) + Integer.valueOf(data.getSurplusPeriods());
                String detail = data.getStatusCodeDes() + " " + data.getPayedPeriods() + "/" + allCount;
                // Colors the text from just after the first 中 up to, but not including, the slash.
                // For a description ending in 中 with 3/12, that is the space and the 3. If the
                // description has no 中, indexOf returns -1 and the span starts at 0.
                paymentDetail.setText(ColorSpanUtil.getColorSpan(detail, getResources().getColor(R.color.es_r), detail.indexOf("中") + 1, detail.indexOf("/")));
            } else {
                // Any status other than 2 is shown as paid off.
                paymentDetail.setText("已还清");
            }
        }

        @Override
        protected void initLayout() {
            setLayoutId(R.layout.item_payment_list);
        }

        @Override
        protected void bindListener(RecyclerViewHolderCommon viewHolder, AllBillEntity data, int position) {
            viewHolder.setOnItemClickListener(new View.OnClickListener() {//点击跳转还款单明细
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AllBillActivity.this, PaymentDetailActivity.class);
                    // The bill's id is passed as the order_id extra.
                    intent.putExtra("order_id", data.getId());
                    startActivity(intent);
                }
            });
        }
    }
}
