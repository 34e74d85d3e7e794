/*
 * Lists nearby shops and offers a button that asks the presenter for the installment QR code. The
 * button is added before the first shop load starts, and its lambda reads the presenter field only
 * when it is tapped. showNearShops appends shop rows without clearing the page, so each call adds
 * to what is already shown.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.NearShopContract;
import app.finance.request.QrCodeApi;
import com.ch999.finance.data.NearShopData;
import com.ch999.finance.presenter.NearShopPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.List;

/**
 * Shops near the user, and the installment QR code to show there.
 */
@ParamTransfer("app/native/finance/nearShops")
public class NearShopActivity extends JiujiBaseActivity implements NearShopContract.NearShopView {
    private FinancePage page;
    private NearShopContract.NearShopPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "附近门店");
        // The presenter field is filled only by setPresenter. loadNearShops, two lines down, needs
        // this constructor to have set it.
        new NearShopPresenter(this, new QrCodeApi());
        page.button("分期二维码", v -> presenter.loadQrCode(this));
        presenter.loadNearShops(this);
    }

    @Override
    public void setPresenter(NearShopContract.NearShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        page.loading(true);
    }

    @Override
    public void hideLoading() {
        page.loading(false);
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
    }

    @Override
    public void showNearShops(List<NearShopData> data) {
        for (NearShopData shop : data) {
            page.line(shop.getName() + " " + shop.getAddress() + " " + shop.getDistance());
        }
    }

    @Override
    public void showTip(String tip) {
        page.tip(tip);
    }
}
