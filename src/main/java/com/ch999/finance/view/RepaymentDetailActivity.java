/*
 * Shows one repayment month as a total plus one line per order. The data comes from two presenters
 * that load side by side with the same year and month. The activity is the view for the total, and
 * the anonymous items object is the view for the order lines. Each view has its own setPresenter,
 * so each presenter lands in its own field. Both views write to the same page, so the total's tip
 * and the order lines appear in whatever order the answers arrive.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.RepaymentDetailContract;
import app.finance.contract.RepaymentSubsidiaryContract;
import app.finance.request.RepaymentDetailApi;
import app.finance.request.RepaymentItemApi;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.finance.presenter.RepaymentDetailPresenter;
import com.ch999.finance.presenter.RepaymentSubsidiaryPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.ArrayList;

/**
 * What is due in one repayment month (string extras "year" and "month"), with each order's share.
 */
@ParamTransfer(value = "app/native/finance/repaymentDetail", stringParams = {"year", "month"})
public class RepaymentDetailActivity extends JiujiBaseActivity implements RepaymentDetailContract.RepaymentDetailView {
    private FinancePage page;
    private RepaymentDetailContract.RepaymentDetailPresenter presenter;
    private RepaymentSubsidiaryContract.RepaymentSubsidiaryPresenter itemsPresenter;

    /** The month's orders, shown below the month's total. */
    private final RepaymentSubsidiaryContract.RepaymentSubsidiaryView items = new RepaymentSubsidiaryContract.RepaymentSubsidiaryView() {
        @Override
        public void setPresenter(RepaymentSubsidiaryContract.RepaymentSubsidiaryPresenter presenter) {
            itemsPresenter = presenter;
        }

        @Override
        public void showSubsidiaries(ArrayList<RepaymentSubsidiaryEntity> data) {
            for (RepaymentSubsidiaryEntity item : data) {
                page.line("订单 " + item.getOrderNo() + " 应还 " + item.getAmount());
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "还款详情");
        String year = getIntent().getStringExtra("year");
        String month = getIntent().getStringExtra("month");
        new RepaymentDetailPresenter(this, this, new RepaymentDetailApi(this));
        // These two constructors must fill both presenter fields before the two loads below run. A
        // field left null fails at its own load call.
        new RepaymentSubsidiaryPresenter(this, items, new RepaymentItemApi(this));
        presenter.loadRepaymentDetail(year, month);
        itemsPresenter.loadSubsidiaries(year, month);
    }

    @Override
    public void setPresenter(RepaymentDetailContract.RepaymentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRepaymentDetail(RepaymentDetailEntity entity) {
        page.tip(entity.getRepaymentDate() + " 应还 " + entity.getAmount());
    }
}
