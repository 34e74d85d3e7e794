/*
 * Opens each finance screen through its route and checks what it shows and what it sends. open
 * resolves a route to an intent and builds that activity, keeping it in screen. The helpers then
 * read the screen's text (shown), find views by exact text or hint (find, type, click), and read
 * the shared status line and loading view. await and awaitTip poll through Backend.await until the
 * text appears, and sent takes recorded requests until one matches a path so its query or body can
 * be checked. Several tests use ShopBackend.answer to make a later call fail or return new data,
 * then check how the screen reports it.
 */
package com.ch999.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.view.PaymentDetailActivity;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** Each finance job from its route, against the backend stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * Common prefix of the installment endpoints checked below.
     */
    private static final String API = "/api/installment/";
    /**
     * The activity under test: open sets it, the payment-detail test replaces it, and every view
     * helper reads from it, so open must run before any of them.
     */
    private Activity screen;

    @Before
    public void startBackend() {
        Backend.start();
    }

    @SuppressWarnings("unchecked")
    private Activity open(String route) throws Exception {
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), route);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(type, intent).setup().get();
        return screen;
    }

    /**
     * Depth-first walk that appends each TextView's text on its own line. EditTexts are skipped so
     * typed input can't satisfy a check for shown text, and visibility isn't checked, so hidden
     * text counts too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && !(view instanceof EditText)) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private String shown() {
        StringBuilder out = new StringBuilder();
        collect(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * If Backend.await gives up with an AssertionError, it is replaced by one that names the
     * missing text and lists the whole screen text.
     */
    private void await(String text) throws Exception {
        try {
            Backend.await(() -> shown().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + " in\n" + shown());
        }
    }

    /**
     * Returns the first view in depth-first order that has the given type and whose text or hint
     * equals the label exactly, or null if none does. Because EditText is a TextView, a TextView
     * search can also match an input.
     */
    private static <V extends TextView> V find(View view, Class<V> type, String label) {
        if (type.isInstance(view) && (label.equals(String.valueOf(((TextView) view).getText())) || label.equals(String.valueOf(((TextView) view).getHint())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A hint that matches no EditText makes find return null, and the call then throws a
     * NullPointerException.
     */
    private void type(String hint, String value) {
        find(screen.getWindow().getDecorView(), EditText.class, hint).setText(value);
    }

    private void click(String label) {
        find(screen.getWindow().getDecorView(), TextView.class, label).performClick();
    }

    private TextView status() {
        return screen.findViewById(R.id.finance_status);
    }

    /**
     * Tests read this right after a click, before the answer lands, and again after the tip shows,
     * to see the indicator go on and off.
     */
    private boolean loading() {
        return screen.findViewById(R.id.finance_loading).getVisibility() == View.VISIBLE;
    }

    /** The status line shows text as a tip, not in the error colour. */
    private void awaitTip(String text) throws Exception {
        // Waits for the exact status text, then asserts its colour is not es_r, so an error
        // message that happens to equal the tip still fails.
        Backend.await(() -> text.equals(status().getText().toString()));
        assertNotEquals(ContextCompat.getColor(screen, R.color.es_r), status().getCurrentTextColor());
    }

    /**
     * Takes recorded requests in order until one has the path, and stops when takeRequest yields
     * null. Skipped requests are consumed, so a later call can't find them.
     */
    private static ShopBackend.Recorded sent(String path) throws Exception {
        for (ShopBackend.Recorded request = ShopBackend.takeRequest(); request != null; request = ShopBackend.takeRequest()) {
            if (request.path.equals(path)) return request;
        }
        throw new AssertionError("not sent: " + path);
    }

    @Test
    public void allBillsShowPeriodProgressAndARowOpensItsPaymentDetail() throws Exception {
        open("app/native/finance/allBill");
        RecyclerView list = screen.findViewById(R.id.payment_list);
        // Waits for both bills; measure and layout then give the list a 1080x1920 size so it
        // creates child views for the two rows before they are read.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("还款中 3/12", ((TextView) list.getChildAt(0).findViewById(R.id.payment_detail)).getText().toString());
        assertEquals("已还清", ((TextView) list.getChildAt(1).findViewById(R.id.payment_detail)).getText().toString());

        // The first row opens PaymentDetailActivity. That activity becomes the screen, and its
        // detail request must carry the first bill's pnrPayment.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        screen = Robolectric.buildActivity(PaymentDetailActivity.class, detail).setup().get();
        await("本期应还：¥108.25");
        assertTrue(sent(API + "installmentOrder/paymentDetail").query.contains("pnrPayment=P1001"));
    }

    @Test
    public void stageHomeShowsLimitsAndRepaymentsAndAFailedLoadReachesTheScreen() throws Exception {
        open("app/native/finance/stage");
        await("可用额度：3200.00");
        await("剩余应还：216.50");

        // The reopened stage screen gets code 5000 for its index data and must show that userMsg
        // as its status.
        ShopBackend.answer(API + "installmentOrder/getIndexData", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        open("app/native/finance/stage");
        Backend.await(() -> status().getText().toString().equals("系统繁忙"));
    }

    @Test
    public void recordsShowConsumeAndPaymentRecords() throws Exception {
        open("app/native/finance/records");
        await("消费 2026-11-02 F1001 1299.00");
        await("还款 2026-12-02 F1001 216.50");
    }

    @Test
    public void repaymentDetailShowsTheMonthAndItsOrders() throws Exception {
        open("app/native/finance/repaymentDetail?year=2026&month=12");
        await("2026-12 应还 216.50");
        await("订单 F1001 应还 216.50");
        assertTrue(sent(API + "installmentOrder/paymentRecords/detail").query.contains("repaymentDateY=2026"));
    }

    @Test
    public void whiteBillsListTheInstallmentOrders() throws Exception {
        open("app/native/finance/whiteBills");
        await("F1001 手机 8GB+256GB 1299.00");
        assertTrue(sent(API + "installmentOrder/list").query.contains("statusCode=0"));

        // Here a failed list load is reported as a toast instead of on the status line.
        ShopBackend.answer(API + "installmentOrder/list", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        open("app/native/finance/whiteBills");
        Backend.await(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nearShopsListAndTheQrCodeShowsAsItsText() throws Exception {
        open("app/native/finance/nearShops");
        await("五一广场店 人民中路1号 1.2km");
        // The QR code appears as its link text in the status tip, not as an image.
        click("分期二维码");
        awaitTip("https://finance.example/qr/F1001");
    }

    @Test
    public void phoneIsVerifiedBySmsCode() throws Exception {
        // The fragmentHost route names the fragment class to host in its cls parameter.
        open("app/native/fragmentHost?cls=com.ch999.finance.view.PhoneVerfiyFragment");
        // The form is filled only once the 验证 button exists.
        Backend.await(() -> find(screen.getWindow().getDecorView(), Button.class, "验证") != null);
        type("手机号", "13800000000");
        click("获取验证码");
        assertTrue(loading());
        awaitTip("验证码已发送");
        type("验证码", "1234");
        click("验证");
        awaitTip("验证成功");
        assertTrue(sent(API + "installmentUser/checkValiCode").body.contains("code=1234"));
    }

    @Test
    public void bankCardsListAndDeleteAndSetDefaultReportInTheirWords() throws Exception {
        open("app/native/fragmentHost?cls=com.ch999.finance.view.MyBankCardFragment");
        await("招商银行 6225 **** **** 1234");
        // The list is re-answered with only card C2 before the delete, so the reload after
        // deleting drops the first card; the delete body must name C1.
        ShopBackend.answer(API + "bankCard/list", "{\"code\":0,\"data\":[{\"id\":\"C2\",\"bankName\":\"建设银行\",\"cardNo\":\"6217 **** **** 5678\"}]}");
        click("删除");
        assertTrue(loading());
        awaitTip("已删除");
        assertTrue(!loading());
        Backend.await(() -> !shown().contains("招商银行"));
        assertTrue(sent(API + "bankCard/delete").body.contains("id=C1"));
        // Same pattern for the default card: the list that loads after the change shows C2 marked
        // as default.
        ShopBackend.answer(API + "bankCard/list", "{\"code\":0,\"data\":[{\"id\":\"C2\",\"bankName\":\"建设银行\",\"cardNo\":\"6217 **** **** 5678 默认\"}]}");
        click("设为默认");
        awaitTip("已设为默认卡");
        await("6217 **** **** 5678 默认");
    }

    @Test
    public void bindCardShowsTheBoundCardSendsTheCodeAndBinds() throws Exception {
        open("app/native/finance/bindCard");
        await("已绑定：招商银行 6225 **** **** 1234 张三");
        type("持卡人", "张三");
        type("银行卡号", "6225000000001234");
        type("预留手机号", "13800000000");
        type("开户银行", "招商银行");
        click("获取验证码");
        assertTrue(loading());
        awaitTip("验证码已发送至预留手机");
        assertTrue(!loading());
        type("验证码", "5678");
        // The bound-card endpoint is re-answered with the new number, so the reload after binding
        // shows it and the old card line is gone. The bind body carries the typed code as bankCode
        // and the card number as bankNumber.
        ShopBackend.answer(API + "bankCard/userBank", "{\"code\":0,\"data\":{\"bankName\":\"招商银行\",\"cardNo\":\"6225 **** **** 0001\",\"holder\":\"张三\"}}");
        click("绑定");
        awaitTip("绑定成功");
        await("已绑定：招商银行 6225 **** **** 0001 张三");
        assertTrue(!shown().contains("1234 张三"));
        String body = sent(API + "bankCard/bind").body;
        assertTrue(body, body.contains("bankCode=5678") && body.contains("bankNumber=6225000000001234"));
    }

    @Test
    public void cardApplyShowsTheCardsTermsAndTheApplyAnswerAsATip() throws Exception {
        open("app/native/finance/cardApply");
        awaitTip("额度最高 5000.00 元，免年费");
        type("姓名", "张三");
        click("提交申请");
        assertTrue(loading());
        awaitTip("申请已提交");
        assertTrue(!loading());
        // Only the fullName field is checked here, not its value.
        assertTrue(sent(API + "installmentUser/apply").body.contains("fullName="));
    }

    @Test
    public void currentBillShowsAndIsPaid() throws Exception {
        open("app/native/finance/currentBill");
        await("本期应还：216.50");
        click("立即还款");
        awaitTip("还款成功");
        assertTrue(sent(API + "installmentOrder/payBills").body.contains("billIds=B2701"));
    }

    @Test
    public void consumePaymentShowsThePurchase() throws Exception {
        open("app/native/finance/consumePayment?pnr=F1001&subId=1");
        await("商品：手机 8GB+256GB");
        assertTrue(sent(API + "installmentOrder/consumeRecords/detail").query.contains("pnr=F1001"));
    }

    @Test
    public void profileLoadsIntoTheFormAndSaves() throws Exception {
        open("app/native/finance/profile");
        EditText name = find(screen.getWindow().getDecorView(), EditText.class, "姓名");
        Backend.await(() -> name.getText().toString().equals("张三"));
        assertTrue(!loading());
        name.setText("李四");
        click("保存");
        assertTrue(loading());
        awaitTip("资料已保存");
        assertTrue(sent(API + "installmentUser/saveProfile").body.contains("phone=13800000000"));
    }

    @Test
    public void accountCodeCounts0And2001AsSentAndSubmitsOnceTheCodePasses() throws Exception {
        open("app/native/finance/account");
        await("开通分期账户：填写身份证号和手机号，验证后提交");
        type("身份证号", "530102199001011234");
        type("手机号", "13800000000");
        // Code 2001 is treated as sent, like 0: its userMsg shows as a tip, not in the error
        // colour. Code 5000 then puts its userMsg on the status line.
        ShopBackend.answer("/web/api/user/sendVerify/v3", "{\"code\":2001,\"userMsg\":\"验证码已发送，请勿重复获取\"}");
        click("获取验证码");
        awaitTip("验证码已发送，请勿重复获取");
        ShopBackend.answer("/web/api/user/sendVerify/v3", "{\"code\":5000,\"userMsg\":\"发送太频繁\"}");
        click("获取验证码");
        Backend.await(() -> status().getText().toString().equals("发送太频繁"));

        click("提交");
        awaitTip("开户申请已提交");
        assertTrue(!loading());
        // The body is URL-decoded first; the typed ID number and phone are sent together as a JSON
        // value of the form field.
        String form = java.net.URLDecoder.decode(sent(API + "installmentUser/submitAccount").body, "UTF-8");
        assertTrue(form, form.contains("form={\"idCard\":\"530102199001011234\",\"phone\":\"13800000000\"}"));
    }

    @Test
    public void walletSendsAndChecksTheAllinCode() throws Exception {
        open("app/native/finance/wallet");
        click("发送验证码");
        awaitTip("验证码已发送");
        type("验证码", "2468");
        click("查询");
        awaitTip("验证通过");
        assertTrue(sent(API + "installmentUser/checkAllinCode").body.contains("code=2468"));
    }

    @Test
    public void capitalListRowShowsItsDetail() throws Exception {
        open("app/native/finance/capital");
        await("F1001 1299.00");
        // The row is clicked by its own text, and its detail is reported in the status tip.
        click("F1001 1299.00");
        awaitTip("订单 F1001 金额 1299.00");
    }

    @Test
    public void creditShowsCertificationInfoProvincesPrivilegesAndSubmits() throws Exception {
        open("app/native/finance/credit");
        await("已认证");
        await("姓名：张三");
        await("可选省份：2 个");
        await("信用等级：A");
        click("提交认证");
        awaitTip("提交成功");

        // A failure of only the privilege call is enough for the reopened screen to show its
        // userMsg as the status.
        ShopBackend.answer(API + "credit/getCreditPrivilege", "{\"code\":5000,\"userMsg\":\"等级查询失败\"}");
        open("app/native/finance/credit");
        Backend.await(() -> status().getText().toString().equals("等级查询失败"));
    }

    @Test
    public void paySuccessShowsRegularAndAheadPayments() throws Exception {
        open("app/native/finance/paySuccess");
        await("本期还款：216.50");
        click("提前还款");
        await("提前还款：1299.00");
    }

    @Test
    public void settingChangesThePhoneBySmsCode() throws Exception {
        // The new number and code are typed first; sending, checking and changing then each report
        // a tip, and the update body carries the new number as telephone.
        open("app/native/finance/setting");
        type("新手机号", "13900000000");
        type("验证码", "1357");
        click("获取验证码");
        awaitTip("验证码已发送");
        click("校验验证码");
        awaitTip("验证成功");
        click("更换手机号");
        awaitTip("手机号已更换");
        assertTrue(sent(API + "installmentUser/updatePhone").body.contains("telephone=13900000000"));
    }
}
