package com.ch999.product.presenter;

import static org.junit.Assert.assertTrue;

import com.ch999.product.Backend;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.utils.ShowPlayAlertor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.product.contract.GoodsInfoCallback;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class ShowPlayPresenterTest {

    @Test
    public void theDemoMachineGetsItsGoodsAndVerificationAndAReportedStatusIsTimed() throws Exception {
        Backend.start();
        List<String> shown = new ArrayList<>();
        ShowPlayPresenter presenter = new ShowPlayPresenter(RuntimeEnvironment.getApplication(), new GoodsInfoCallback() {
            public void onError(Exception e) {
                shown.add("error " + e.getMessage());
            }

            public void onGoodsInfo(GoodsInfoApp goodsInfo) {
                shown.add("goods " + goodsInfo.getProductName());
            }

            public void onPlayVerify(ShowPlayVerifyBean result) {
                shown.add("verified " + result.isVerified());
            }
        });

        presenter.loadGoodsInfo("1001", "d1", "1");
        presenter.verifyShowPlay("s1", "1001", "30.1", "114.2", "phone", "1", "imei");
        presenter.reportShowPlayStatus("uuid", "12", "1001", 1);
        Backend.await(() -> shown.size() == 2 && ConfigPrefs.getLong(ShowPlayAlertor.KEY_LAST_REPORT_TIME, 0) > 0);

        assertTrue(shown.toString(), shown.contains("goods 示例手机") && shown.contains("verified true"));
    }
}
