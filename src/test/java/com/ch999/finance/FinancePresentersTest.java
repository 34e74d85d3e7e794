package com.ch999.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.finance.contract.CapitalView;
import app.finance.contract.CreditView;
import app.finance.contract.JiujiStageContract;
import app.finance.contract.NearShopContract;
import app.finance.contract.RecordContract;
import app.finance.contract.RepaymentDetailContract;
import app.finance.contract.RepaymentSubsidiaryContract;
import app.finance.contract.WalletView;
import app.finance.contract.WhiteBillContract;
import app.finance.request.AllinCodeApi;
import app.finance.request.IndexDataApi;
import app.finance.request.InstallmentRecordApi;
import app.finance.request.QrCodeApi;
import app.finance.request.RepaymentDetailApi;
import app.finance.request.RepaymentItemApi;
import app.finance.request.WhiteBillListApi;
import com.ch999.baseres.BaseResCallback;
import com.ch999.finance.presenter.BillQueryPresenter;
import com.ch999.finance.presenter.CapitalPresenter;
import com.ch999.finance.presenter.CreditInfoPresenter;
import com.ch999.finance.presenter.CreditPresenter;
import com.ch999.finance.presenter.CreditPrivilegesPresenter;
import com.ch999.finance.presenter.FinanceRecordPresenter;
import com.ch999.finance.presenter.JiujiStagePresenter;
import com.ch999.finance.presenter.NearShopPresenter;
import com.ch999.finance.presenter.PaySuccessPresenter;
import com.ch999.finance.presenter.RepaymentPresenter;
import com.ch999.finance.presenter.RepaymentDetailPresenter;
import com.ch999.finance.presenter.RepaymentSubsidiaryPresenter;
import com.ch999.finance.presenter.SettingPresenter;
import com.ch999.finance.presenter.WhiteBillPresenter;
import com.ch999.product.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class FinancePresentersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the presenters showed, as "method argument" lines. */
    private final List<String> shown = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (!method.getName().equals("setPresenter") && method.getDeclaringClass() != Object.class) {
                StringBuilder line = new StringBuilder(method.getName());
                for (Object arg : args == null ? new Object[0] : args) line.append(' ').append(describe(arg));
                shown.add(line.toString());
            }
            return null;
        });
    }

    private static String describe(Object arg) {
        if (arg == null || arg instanceof String || arg instanceof Number) return String.valueOf(arg);
        return arg instanceof List ? "list of " + ((List<?>) arg).size() : arg.getClass().getSimpleName();
    }

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void stageDataShowsAndAFailedAnswerGoesToOnFail() throws Exception {
        JiujiStagePresenter presenter = new JiujiStagePresenter(context, view(JiujiStageContract.JiujiStageView.class), new IndexDataApi(context));
        presenter.loadStage();
        Backend.await(() -> shown.size() == 1);
        assertEquals("showStage JiujiStageEntity", shown.get(0));
        assertTrue(ShopBackend.takeRequest().query.contains("ch999MemberID="));

        ShopBackend.answer("/api/installment/installmentOrder/getIndexData", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        presenter.loadStage();
        Backend.await(() -> shown.size() == 2);
        assertEquals("onFail 系统繁忙", shown.get(1));
    }

    @Test
    public void recordsWhiteBillsAndRepaymentsArriveAsTheirLists() throws Exception {
        FinanceRecordPresenter records = new FinanceRecordPresenter(context, view(RecordContract.RecordView.class), new InstallmentRecordApi(context));
        records.loadConsumeRecords();
        records.loadPaymentRecords();
        new WhiteBillPresenter(context, view(WhiteBillContract.WhiteBillView.class), new WhiteBillListApi(context)).loadWhiteBills();
        new RepaymentDetailPresenter(context, view(RepaymentDetailContract.RepaymentDetailView.class), new RepaymentDetailApi(context)).loadRepaymentDetail("2026", "12");
        new RepaymentSubsidiaryPresenter(context, view(RepaymentSubsidiaryContract.RepaymentSubsidiaryView.class), new RepaymentItemApi(context)).loadSubsidiaries("2026", "12");
        Backend.await(() -> shown.size() == 5);

        assertTrue(shown.toString(), shown.contains("showConsumeRecords list of 1"));
        assertTrue(shown.toString(), shown.contains("showPaymentRecords list of 1"));
        assertTrue(shown.toString(), shown.contains("showWhiteBills list of 1"));
        assertTrue(shown.toString(), shown.contains("showSubsidiaries list of 1"));
        assertTrue(shown.toString(), shown.contains("showRepaymentDetail RepaymentDetailEntity"));
    }

    @Test
    public void nearShopsParseFromTheShopListAndTheQrCodeShowsAsTip() throws Exception {
        NearShopPresenter presenter = new NearShopPresenter(view(NearShopContract.NearShopView.class), new QrCodeApi());
        presenter.loadNearShops(context);
        Backend.await(() -> shown.size() == 1);
        assertEquals("showNearShops list of 1", shown.get(0));

        presenter.refreshNearShops(context);
        Backend.await(() -> shown.size() == 2);
        assertTrue(shown.get(1), shown.get(1).contains("https://finance.example/qr/F1001"));
    }

    @Test
    public void installmentSettingsSendTheCodeAndChangeThePhoneReportingByCallerId() throws Exception {
        SettingPresenter presenter = new SettingPresenter(context, new SettingPresenter.ProcessCallback() {
            public void onSuccess(int id, String msg) {
                shown.add(id + " ok " + msg);
            }

            public void onFailure(int id, String msg) {
                shown.add(id + " fail " + msg);
            }
        });
        presenter.cancelOrder(1, "13800000000");
        Backend.await(() -> shown.size() == 1);
        ShopBackend.Recorded sent = ShopBackend.takeRequest();
        assertEquals("/api/installment/installmentUser/sendValiCode", sent.path);
        assertTrue(sent.body, sent.body.contains("telephone=13800000000"));

        presenter.bindCard(2, "42", "13800000000", "1234");
        Backend.await(() -> shown.size() == 2);
        assertEquals("[1 ok 验证码已发送, 2 ok 手机号已更换]", shown.toString());
    }

    @Test
    public void creditWalletCapitalAndPaySuccessReportTheirAnswers() throws Exception {
        new CreditInfoPresenter(context, view(CreditInfoPresenter.CreditCallback.class)).submitCredit(1, "Q1", "张三", "430100199001011234", "6222000000000000", "长沙");
        new RepaymentPresenter(context, view(RepaymentPresenter.RepaymentCallback.class)).loadRepayments(2);
        new PaySuccessPresenter(context, view(PaySuccessPresenter.PaySuccessCallback.class)).queryPaySuccess(3, "42");
        new BillQueryPresenter(context, view(WalletView.class), new AllinCodeApi(context)).queryBill("8888");
        new CapitalPresenter(context, view(CapitalView.class)).loadList();
        CreditPresenter credit = new CreditPresenter(context, view(CreditView.class));
        credit.setUserId("42");
        credit.loadCredit();
        new CreditPrivilegesPresenter(context, view(BaseResCallback.class)).loadPrivileges();
        Backend.await(() -> shown.size() == 7);

        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("onSuccess 1 提交成功", "onSuccess 2 RepaymentsEntity",
                "onSuccess 3 PaySuccessEntity", "showNotice 验证通过", "showCapitalList list of 1", "showCredit CreditData",
                "onSucc CreditPrivilegesData")));
    }
}
