/*
 * Runs the start-up screen. onCreate asks the presenter for the cookie configuration, privacy
 * link, splash ad and IM welcome text, reports stored demo-machine records and starts the beacon
 * scanner. The splash answer either leaves at once or shows a video or image with a per-second
 * countdown. Every exit goes through openMain, where the countdown end, skip tap, ad tap and bus
 * event 10089 meet, and only the first call opens the main screen.
 */
package ch999.app.UI.View;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import ch999.app.UI.Presenter.WelcomePresenter;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.util.ChatStateUtils;
import com.ch999.jiujibase.util.ShowMachineRecordManager;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;

/**
 * 启动页：加载启动配置、隐私协议链接、IM 欢迎语，上报演示机记录，
 * 展示启动广告（倒计时结束或跳过后进入首页）。广告加载失败（总线事件 10089）时直接进入首页。
 */
public class WelcomeActivity extends JiujiBaseActivity implements WelcomeView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WelcomePresenter presenter;
    private BeaconScanner beaconScanner;
    private ImageView ivSplash;
    private VideoView vvSplash;
    private TextView tvSkip;
    private int countDown;
    /**
     * Set by the first openMain call. Later calls from the tick, taps or the bus return at once.
     */
    private boolean mainOpened;

    /**
     * Each run lowers the count and either shows it and re-posts itself for a second later, or
     * opens the main screen at zero. A count of 3 reads 3, 2, 1 and leaves about three seconds
     * after the ad appears.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown <= 0) {
                openMain(null);
            } else {
                tvSkip.setText(getString(R.string.welcome_skip, countDown));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById();
        // Registered before the loads start, so the screen is already listening for event 10089.
        BusProvider.getInstance().register(this);
        presenter = new WelcomePresenter(this, this);
        beaconScanner = new BeaconScanner(this);
        loadData();
        beaconScanner.start();
    }

    @Override
    public void findViewById() {
        ivSplash = findViewById(R.id.iv_splash);
        vvSplash = findViewById(R.id.vv_splash);
        tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(v -> openMain(null));
    }

    @Override
    public void loadData() {
        presenter.loadCookieConfig(this);
        presenter.loadPrivacyPolicy(this);
        presenter.loadSplashData();
        presenter.loadWelcomeInfo();
        ShowMachineRecordManager recordManager = ShowMachineRecordManager.getInstance();
        if (TextUtils.isEmpty(recordManager.getImei())) {
            // The device's id, kept once, names this demo machine in its reports.
            recordManager.saveImei(StringUtils.getImei(this));
        }
        // Sends one report per record of every stored day's entity, each with the shared id and
        // that entity's date. The duration is sent as text.
        for (ModelMachineRecordEntity entity : recordManager.getAllRecords()) {
            for (ModelMachineRecordEntity.RecordBean record : entity.getRecordBeans()) {
                presenter.reportDemoStats(record.getPpid(), recordManager.getImei(), record.getShopid(),
                        String.valueOf(record.getDuration()), entity.getDate());
            }
        }
    }

    @Override
    public void onWelcomeInfoLoaded(String welcomeInfo) {
        // The IM welcome configuration (JSON text), kept for the chat screen.
        ChatStateUtils.saveWelcomeInfo(welcomeInfo);
    }

    @Override
    public void onWelcomeInfoFailed(String message) {
    }

    @Override
    public void onSplashDataLoaded(String img, String video, String link, int countDown) {
        // A non-positive count, or an ad with neither image nor video, goes straight to the main
        // screen.
        if (countDown <= 0 || (TextUtils.isEmpty(img) && TextUtils.isEmpty(video))) {
            openMain(null);
            return;
        }
        View splash;
        // When both are given, the video is used and the image is not loaded.
        if (!TextUtils.isEmpty(video)) {
            vvSplash.setVisibility(View.VISIBLE);
            vvSplash.setVideoPath(video);
            vvSplash.start();
            splash = vvSplash;
        } else {
            ImageLoader.load(img, ivSplash);
            splash = ivSplash;
        }
        // Only a linked ad is tappable.
        if (!TextUtils.isEmpty(link)) {
            splash.setOnClickListener(v -> openMain(link));
        }
        this.countDown = countDown;
        tvSkip.setText(getString(R.string.welcome_skip, countDown));
        tvSkip.setVisibility(View.VISIBLE);
        handler.postDelayed(tick, 1000);
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        if (event.getCode() == 10089) {
            openMain(null);
        }
    }

    /** Opens the main screen once, then the splash link if one was tapped, and closes this one. */
    private void openMain(String link) {
        if (mainOpened) return;
        mainOpened = true;
        handler.removeCallbacks(tick);
        // The main route starts before the link, so the linked screen opens above the main one.
        new Router.RouterBuilder().url(RoutePaths.mainPath).context(this).go();
        if (!TextUtils.isEmpty(link)) {
            new Router.RouterBuilder().url(link).context(this).go();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick when the screen closes another way, and ends any beacon scan.
        handler.removeCallbacks(tick);
        beaconScanner.stop();
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
