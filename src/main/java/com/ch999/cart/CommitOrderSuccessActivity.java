/*
 * Shows the result of a submitted order, using a serialized CommitOrderRequestEntity read from the
 * "data" extra. onCreate copies the order's type and id into fields, then calls initViews, setUp
 * and refreshView in that order; refreshView needs the views and loading layout that initViews
 * binds, and recommended-item clicks need the presenter that setUp creates. refreshView fills the
 * summary lines, chooses which action buttons appear, fills a two-column recommended-product grid
 * and starts an optional countdown tip. The click handlers route to order, payment or order-list
 * pages using orderData, orderType and orderNo. Add-to-basket results return through the
 * PayStateView callbacks, and a scroll listener fades the toolbar in as the header image scrolls
 * away.
 */
package com.ch999.cart;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.FullyGridLayoutManager;
import com.ch999.cart.adapter.OrderPayStateAdapter;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.presenter.CartOrderPresenter;
import com.ch999.cart.presenter.OrderContract;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.util.DarkModeUtil;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import app.annotation.ParamTransfer;

@ParamTransfer("ordersuccess")
public class CommitOrderSuccessActivity extends JiujiBaseActivity implements OrderContract.PayStateView {
    private LoadingLayout loadingLayout;
    private RecyclerView recommendRecycler;
    private View recommendContainer;
    private TextView orderNumText;
    private OrderPayStateAdapter recommendAdapter;
    private CartOrderPresenter presenter;
    private CommitOrderRequestEntity orderData;
    private TextView orderPriceText;
    private TextView deliveryText;
    private TextView payMethodText;
    private TextView okButton;
    private TextView checkOrderButton;
    private TextView recycleButton;
    /**
     * Copied from the order in onCreate; onOkClick passes it to the pay page and onTitleRightClick
     * maps it to a business key.
     */
    private int orderType;
    private String orderNo;
    private TextView timeText;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still shown by the countdown tip; refreshView sets it and each tick lowers it
     * by one second.
     */
    private Long remainingMillis;

    private void initViews() {
        timeText = findViewById(R.id.tv_time);
        orderNumText = findViewById(R.id.complete_order_num);
        orderPriceText = findViewById(R.id.complete_order_Price);
        deliveryText = findViewById(R.id.complete_order_delivery);
        payMethodText = findViewById(R.id.complete_order_pay);
        okButton = findViewById(R.id.complete_order_btn_ok);
        checkOrderButton = findViewById(R.id.btn_check_order);
        recycleButton = findViewById(R.id.btn_recycle);
        recommendRecycler = findViewById(R.id.commit_order_recommended);
        recommendContainer = findViewById(R.id.commit_order_img);
        // The handlers bound here read orderData, so they assume onCreate has already filled it.
        checkOrderButton.setOnClickListener(this::onCheckOrderClick);
        loadingLayout = findViewById(R.id.loading_layout);
        recycleButton.setOnClickListener(this::onRecycleClick);
        okButton.setOnClickListener(this::onOkClick);
        initToolbar();
    }
    private void initToolbar() {
        findViewById(R.id.commit_order_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_right_string).setOnClickListener(this::onTitleRightClick);

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        ImageView ivTop = findViewById(R.id.ivTop);
        TextView title = findViewById(R.id.commit_order_title);
        View toolbarBg = findViewById(R.id.bgToolBar);
        DarkModeUtil.setDarkModeAlpha(ivTop);

        // The listener runs on every scroll change, so the toolbar alpha always follows the
        // current scroll position.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            updateToolbarAlpha(scrollView, ivTop, title, toolbarBg);
        });
    }
    private void onCheckOrderClick(View v) {
        // Opens the detail URL when there is one; otherwise opens the order list with index 4.
        // refreshView hides this button when the URL is empty.
        if (!StringUtils.isEmpty(orderData.getOrderDetailUrl2())){
            new Router.RouterBuilder().setUrl(orderData.getOrderDetailUrl2()).setContext(context).navigate();
        }else {
            Bundle bundle= new Bundle();
            bundle.putInt("index", 4);
            new Router.RouterBuilder().setBundle(bundle).setUrl(RoutePaths.ORDER_LIST).setContext(context).navigate();
        }

    }

    private void onRecycleClick(View v) {
        // Does nothing unless the recycle entry exists and has a URL; refreshView shows this
        // button based on the entry's text, not its URL.
        if (orderData.getRecycleButton() != null && !StringUtils.isEmpty(orderData.getRecycleButton().getUrl())){
            new Router.RouterBuilder().setUrl(orderData.getRecycleButton().getUrl()).setContext(context).navigate();
        }
    }

    private void onOkClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", orderType);
        bundle.putString("orderNo", orderNo);
        // The pay page gets the order type and number under the keys "type" and "orderNo".
        new Router.RouterBuilder().setBundle(bundle).setUrl(RoutePaths.ORDER_PAY)
                .setContext(context).navigate();
        // Finishing after navigating takes this screen off the back stack, so going back from the
        // pay page does not return here.
        finish();
    }
    private void onBackClick(View v) {
        finish();
    }
    private void onTitleRightClick(View v) {
        Bundle bundle = new Bundle();
        // The type maps to a business key: 2 gives "repair", 3 "secondhand", 7 "rent", and any
        // other value "mine".
        bundle.putString("business", orderType == 2 ? "repair" : orderType == 3 ? "secondhand" : orderType == 7 ? "rent" :"mine");
        new Router.RouterBuilder().setBundle(bundle).setUrl(RoutePaths.BUSINESS_ORDER_LIST)
                .setContext(context).navigate();
        finish();
    }
    private static void updateToolbarAlpha(NestedScrollView scrollView, ImageView ivTop, TextView title, View toolbarBg) {
        int scrollY = scrollView.getScrollY();
        int headerHeight = ivTop.getHeight();
        // The offset is clamped to between 0 and the header height. For example, with a 300 px
        // header, a scroll of 500 gives offset 300 and alpha 1, while a scroll of 150 gives alpha
        // 0.5. The image therefore stops moving once it has slid fully out.
        int offset = Math.min(scrollY, headerHeight);
        offset = Math.max(0, offset);
        float alpha = offset / (float) headerHeight;

        // Alpha at or below 0.3 is forced to 0, so title and background stay hidden until about a
        // third of the header has scrolled away. For example, a scroll of 60 on a 300 px header
        // gives 0.2, which shows as 0.
        title.setAlpha(alpha > 0.3 ? alpha : 0);
        toolbarBg.setAlpha(alpha > 0.3 ? alpha : 0);
        ivTop.setTranslationY(-offset); // 背景图上滑动画
    }

    private void onRecommendItemClick(int productId, int ppid) {
        // The dialog is dismissed in showAddToBasketResult or showError, whichever answers.
        dialog.show();
        // Always adds a quantity of 1 of the clicked item's ppid; the productId argument is not
        // read.
        presenter.addToBasket(context, ppid, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order_success);
        // The last argument is true only outside dark mode.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !DarkModeUtil.isDarkMode(context));
        if (getIntent().getExtras() != null) {
            orderData = (CommitOrderRequestEntity) getIntent().getExtras().getSerializable("data");
            orderType = orderData.getOrder().getType();
            orderNo = orderData.getOrder().getId();
        }
        initViews();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by subtracting each whole unit in
     * turn. For example, 90061000 ms gives 1 day, then 1 hour from the remaining 3661000, then 1
     * minute, then 1 second, so the result is "1天1时1分1秒". Any leftover under a second is dropped.
     */
    private String formatCountdown(long millis) {
        long days = millis / (1000 * 60 * 60 * 24);
        millis -= days * (1000 * 60 * 60 * 24);
        long hours = millis / (1000 * 60 * 60);
        millis -= hours * (1000 * 60 * 60);
        long minutes = millis / (1000 * 60);
        millis -= minutes * (1000 * 60);
        long seconds = millis / 1000;
        return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }
    @Override
    public void refreshView() {
        loadingLayout.setDisplayViewLayer(4);
        loadingLayout.setClickable(false);
        CommitOrderRequestEntity.OrderBean order = orderData.getOrder();

        // The check-order button is shown exactly when a detail URL exists, matching the branch in
        // onCheckOrderClick.
        if (StringUtils.isEmpty(orderData.getOrderDetailUrl2())){
            checkOrderButton.setVisibility(View.GONE);
        }else {
            checkOrderButton.setVisibility(View.VISIBLE);
        }
        // Recycle text takes priority and hides the pay button. Without it, the pay button appears
        // only when the total price parses above zero and the order is paid online.
        if (orderData.getRecycleButton() != null && !StringUtils.isEmpty(orderData.getRecycleButton().getText())){
            recycleButton.setVisibility(View.VISIBLE);
            recycleButton.setText(orderData.getRecycleButton().getText());
            okButton.setVisibility(View.GONE);
        }else {
            recycleButton.setVisibility(View.GONE);
            if (Double.valueOf(order.getTotalPrice()) > 0 && orderData.isOnlinePay()){
                okButton.setVisibility(View.VISIBLE);
            }else {
                okButton.setVisibility(View.GONE);
            }
        }


        String key;
        SpannableString orderNoSpan;
        SpannableString orderPriceSpan;
        SpannableString deliverySpan;
        SpannableString paySpan;
        int fontDarkColor = context.getResources().getColor(R.color.font_dark);
        key = "订单编号：";
        orderNoSpan = new SpannableString(key + order.getId());
        // The bold and colour spans start at key.length(), so only the value after the label is
        // styled.
        orderNoSpan.setSpan(new StyleSpan(Typeface.BOLD), key.length(), orderNoSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        orderNoSpan.setSpan(new ForegroundColorSpan(fontDarkColor), key.length(), orderNoSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The default label "订单金额：" excludes the "¥", so the currency sign is styled together with
        // the price. When payInfo has text, that text plus "：" becomes the label and its price is
        // shown without "¥".
        orderPriceSpan = new SpannableString("订单金额：¥" + orderData.getOrder().getTotalPrice());
        String priceKey = "订单金额：";
        if (order.getPayInfo() != null && !StringUtils.isEmpty(order.getPayInfo().getText())){
            priceKey = order.getPayInfo().getText() + "：";
            orderPriceSpan = new SpannableString(priceKey + order.getPayInfo().getPrice());
        }
        orderPriceSpan.setSpan(new StyleSpan(Typeface.BOLD), priceKey.length(), orderPriceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        orderPriceSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), priceKey.length(), orderPriceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        deliverySpan = new SpannableString("配送方式：" + order.getDistribution());

        // The fixed start 5 is the length of the label "配送方式：", so only the distribution value is
        // styled; the pay line below uses the same offset for "支付方式：".
        deliverySpan.setSpan(new StyleSpan(Typeface.BOLD), 5, deliverySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        deliverySpan.setSpan(new ForegroundColorSpan(fontDarkColor), 5, deliverySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        paySpan = new SpannableString("支付方式：" + order.getPay());

        paySpan.setSpan(new StyleSpan(Typeface.BOLD), 5, paySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        paySpan.setSpan(new ForegroundColorSpan(fontDarkColor), 5, paySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        orderNumText.setText(orderNoSpan);
        orderPriceText.setText(orderPriceSpan);
        deliveryText.setText(deliverySpan);
        payMethodText.setText(paySpan);

        // 推荐商品
        if (orderData.getRecommend() != null && orderData.getRecommend().getList().size() > 0) {
            OrderPayStateEntity.RecommendBean recommend = orderData.getRecommend();
            recommendContainer.setVisibility(View.VISIBLE);
            // The grid has two columns, and nested scrolling is turned off below so the list
            // scrolls with the outer NestedScrollView.
            recommendRecycler.setLayoutManager(new FullyGridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            recommendAdapter = new OrderPayStateAdapter(context);
            recommendRecycler.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
            recommendRecycler.setNestedScrollingEnabled(false);
            recommendAdapter.setList(recommend.getList());
        } else {
            recommendContainer.setVisibility(View.GONE);
        }

        // 顶部提示倒计时
        if (orderData.getTips().isNeedTimePlay()) {
            timeText.setVisibility(View.VISIBLE);
             // totalSecond is parsed as a whole number of seconds and turned into milliseconds.
             remainingMillis = AppPrefs.parseLong(orderData.getTips().getTotalSecond()) * 1000L;
            // Cancelling any running timer keeps repeated refreshView calls from leaving two
            // timers writing into timeText.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The value drops by a second before it is formatted, so with totalSecond 60
                    // the first tick shows "0天0时0分59秒". millisUntilFinished is not used.
                    remainingMillis -= 1000;
                    String template = orderData.getTips().getText();
                    String timeStr = formatCountdown(remainingMillis); // xx天xx时xx分xx秒

                    // 替换占位符
                    String text = template.replace("{time}", timeStr);

                    // 构建 SpannableString
                    SpannableString spannable = new SpannableString(text);

                    // 将时间部分设置为粗体
                    spannable.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            2,
                            formatCountdown(remainingMillis).length() + 2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    // 添加前景色
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)),
                            2,
                            formatCountdown(remainingMillis).length() + 2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The bold, red and 15dp spans all cover the range from index 2 for the length
                    // of the formatted time, so they match the time only when "{time}" begins at
                    // character 2 of the template.
                    spannable.setSpan(new AbsoluteSizeSpan(15, true),
                            2,
                            formatCountdown(remainingMillis).length() + 2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // onFinish does nothing, so the text from the last tick stays on screen.
                    timeText.setText(spannable);
                }
                @Override
                public void onFinish() {

                }
            }.start();
        } else {
            // Without a countdown, the tip is shown as plain text, or hidden when the text is
            // empty.
            String text = orderData.getTips().getText();
            if (StringUtils.isEmpty(text)){
                timeText.setVisibility(View.GONE);
            }else {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(text);
            }
        }
    }

    @Override
    public void setUp() {
        loadingLayout.prepare();
        // Registering this activity as the pay-state view routes add-to-basket results to
        // showAddToBasketResult and showError.
        presenter = new CartOrderPresenter(null, context);
        presenter.setPayStateView(this);
    }

    @Override
    public void showPayState(OrderPayStateEntity data) {
    }

    @Override
    public void showAddToBasketResult(Object o, boolean success) {
        dialog.dismiss();
        // Only a non-empty String result is shown as a toast; other result objects just close the
        // dialog.
        if (o instanceof String && !StringUtils.isEmpty((String) o)) {
            ToastUtils2.showToast(context, (String) o);
        }
        // This event is posted on every add-to-basket result, success or not.
        BusEvent refreshCart = new BusEvent();
        // Posts a bus event with action 10032 to any subscribers.
        refreshCart.setAction(10032);
        BusProvider.getInstance().post(refreshCart);
    }

    @Override
    public void showError(String errorMsg) {
        // Closes the dialog opened in onRecommendItemClick and shows any non-empty message.
        dialog.dismiss();
        if (errorMsg instanceof String && !StringUtils.isEmpty(errorMsg)) {
            ToastUtils2.showToast(context, errorMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Stopping the timer here keeps ticks from updating timeText after the activity is
       // destroyed.
       if (countDownTimer!=null){
           countDownTimer.cancel();
       }
    }
}
