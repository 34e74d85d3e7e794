/*
 * Runs a slider captcha: a drag starts a timer and clears the trace, each progress step moves the
 * piece and adds to the trace, and letting go sends the offset, elapsed time and trace through the
 * presenter. A failed check shows the reason and loads a new captcha, whose arrival puts the
 * slider back at zero. The lottery prompt loads only when actCode is given.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.preseter.ActivityPresenter;
import com.ch999.jiujibase.request.RequestListeners;
import com.scorpio.mylib.utils.ImageLoader;

import app.annotation.ParamTransfer;
import kotlin.Unit;

/**
 * 滑块验证: the slider captcha (the piece is slid to its gap; the offset, the time taken and the
 * slide's "offset:ms" trace are checked), and the share prompt of the lottery whose code is the
 * extra actCode (route app/native/captcha). ActivityPresenter hands the captcha to
 * onMapPoiSelected, its load failure to onLocationUpdated, the check's result to onAddressSelected
 * and its failure to onCityChanged.
 */
@ParamTransfer(value = {"app/native/captcha"}, stringParams = {"actCode"})
public class CaptchaActivity extends AppCompatActivity implements RequestListeners.RequestListener {
    private ActivityPresenter presenter;
    private ImageView big, small;
    private TextView result;
    private SeekBar slider;
    // Uptime at the start of the current drag; the trace times and the submitted duration count
    // from it.
    private long startTime;
    // The drag trace as "progress:ms," entries, e.g. "12:35,20:51,"; cleared at each drag start.
    private final StringBuilder events = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        setTitle("安全验证");
        big = findViewById(R.id.iv_captcha_big);
        small = findViewById(R.id.iv_captcha_small);
        result = findViewById(R.id.tv_captcha_result);
        slider = findViewById(R.id.sb_captcha);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts dp, so on a density-3 screen progress 40 moves the piece 120 px.
                small.setTranslationX(dp(progress));
                events.append(progress).append(':').append(SystemClock.uptimeMillis() - startTime).append(',');
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.uptimeMillis();
                // Clearing here also drops any entries the programmatic reset to zero added.
                events.setLength(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final progress is the offset submitted for the check.
                presenter.submitTimeEvent(CaptchaActivity.this, seekBar.getProgress(),
                        SystemClock.uptimeMillis() - startTime, events.toString());
            }
        });
        // The presenter exists before the first load; the seek listener uses it only on release,
        // after onCreate has returned.
        presenter = new ActivityPresenter(this);
        presenter.loadCaptcha(this);
        String actCode = getIntent().getStringExtra("actCode");
        if (!TextUtils.isEmpty(actCode)) {
            presenter.loadLotteryInfo(actCode, info -> {
                ((TextView) findViewById(R.id.tv_captcha_lottery)).setText(info.getPrompt());
                // The callback is a Kotlin function, so this Java lambda has to return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onMapPoiSelected(Object mapPoiEntity) {
        CaptchaImgData captcha = (CaptchaImgData) mapPoiEntity;
        ImageLoader.load(captcha.getBigImage(), big);
        ImageLoader.load(captcha.getSmallImage(), small);
        // The piece's vertical place comes in dp like the slider's progress, so both go through
        // dp.
        small.setTranslationY(dp(captcha.getY()));
        slider.setProgress(0);
    }

    @Override
    public void onLocationUpdated(Object location) {
        result.setText(String.valueOf(location));
    }

    @Override
    public void onAddressSelected(Object addressBean) {
        result.setText("验证通过");
        // Marks success for the caller without closing the screen.
        setResult(RESULT_OK);
    }

    @Override
    public void onCityChanged(Object city) {
        result.setText(String.valueOf(city));
        // A failed check gets a fresh captcha rather than a retry of the old one.
        presenter.loadCaptcha(this);
    }
}
