/*
 * onCreate starts four requests through three presenters. CreditPresenter answers through
 * showCredit. CreditInfoPresenter sends provinces, credit info and the submit result to the shared
 * onSuccess and onError, each tagged with the code it was given. CreditPrivilegesPresenter answers
 * through onSucc. Results are written to the page as rows or as a status tip.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.CreditView;
import com.ch999.baseres.BaseResCallback;
import com.ch999.commonModel.ProvinceData;
import com.ch999.finance.data.CreditData;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.finance.presenter.CreditInfoPresenter;
import com.ch999.finance.presenter.CreditPresenter;
import com.ch999.finance.presenter.CreditPrivilegesPresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.List;

/**
 * The member's credit: certification, the credit info given, the privileges, and the
 * qualification form.
 */
@ParamTransfer("app/native/finance/credit")
public class CreditActivity extends JiujiBaseActivity implements CreditView, CreditInfoPresenter.CreditCallback, BaseResCallback {
    /**
     * Request codes passed to CreditInfoPresenter and returned to onSuccess and onError, so one
     * callback can tell its three requests apart.
     */
    private static final int PROVINCES = 0;
    private static final int CREDIT_INFO = 1;
    private static final int SUBMIT = 2;
    private FinancePage page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "信用");
        CreditInfoPresenter info = new CreditInfoPresenter(this, this);
        EditText code = page.input("资质编码");
        EditText name = page.input("姓名");
        EditText certificate = page.input("身份证号");
        EditText bankCard = page.input("银行卡号");
        EditText address = page.input("地址");
        // Reads the five inputs at tap time and tags the request SUBMIT, so its answer reaches the
        // else branch of onSuccess.
        page.button("提交认证", v -> info.submitCredit(SUBMIT, code.getText().toString(), name.getText().toString(),
                certificate.getText().toString(), bankCard.getText().toString(), address.getText().toString()));
        CreditPresenter credit = new CreditPresenter(this, this);
        // The user id is set before loadCredit, so the request carries the current member.
        credit.setUserId(BaseInfo.getInstance(this).getInfo().getUserId());
        credit.loadCredit();
        info.loadCreditInfo(CREDIT_INFO);
        info.loadProvinces(PROVINCES);
        new CreditPrivilegesPresenter(this, this).loadPrivileges();
    }

    @Override
    public void showCredit(CreditData creditData) {
        // Only status 1 reads as certified; 0, which is also the default when no status was set,
        // and any other value read as uncertified.
        page.line(creditData.getStatus() == 1 ? "已认证" : "未认证");
    }

    @Override
    public void onFail(String error) {
        page.error(error);
    }

    @Override
    public void onSuccess(int what, Object o) {
        // Unchecked casts: the object's type must match the code. For example, a list of 34
        // provinces becomes the row 可选省份：34 个; only the count is shown.
        if (what == PROVINCES) {
            page.line("可选省份：" + ((List<ProvinceData>) o).size() + " 个");
        } else if (what == CREDIT_INFO) {
            page.line("姓名：" + ((UserCreditInfoEntity) o).getName());
        } else {
            // Every code other than PROVINCES and CREDIT_INFO lands here, SUBMIT included. The
            // object must be a String, or the cast throws.
            page.tip((String) o);
        }
    }

    @Override
    public void onError(int what, String msg) {
        page.error(msg);
    }

    /** The privileges. */
    @Override
    public void onSucc(Object o) {
        // The object must be a CreditPrivilegesData, or the cast throws.
        page.line("信用等级：" + ((CreditPrivilegesData) o).getLevel());
    }
}
