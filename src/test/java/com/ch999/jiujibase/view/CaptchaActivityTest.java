/*
 * Opens CaptchaActivity through the activity router with an actCode, waits for the lottery prompt,
 * then calls the slider's listener directly to act out a drag. The first drag, with no answer set,
 * is shown as passed and sends the slider position to image/check. The second is answered with
 * code 5001, shows the failure text and leads to a request for a new captcha from image/getCode.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.ch999.product.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** The slider captcha and the lottery share prompt, opened by the route. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theSlidPieceIsCheckedAndAFailedCheckBringsANewCaptcha() throws Exception {
        // There is no @Before in this class, so the backend is started here before the route opens
        // the screen.
        Backend.start();
        Intent intent = com.github.mzule.activityrouter.router.Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/captcha?actCode=A1");
        CaptchaActivity activity = Robolectric.buildActivity(CaptchaActivity.class, intent).setup().get();
        TextView lottery = activity.findViewById(R.id.tv_captcha_lottery);
        Backend.await(() -> lottery.getText().length() > 0);
        assertEquals("分享给好友，再得一次抽奖机会", lottery.getText().toString());
        SeekBar slider = activity.findViewById(R.id.sb_captcha);
        // The listener is taken from the shadow so a drag can be replayed without touch events.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        TextView result = activity.findViewById(R.id.tv_captcha_result);
        Backend.settle(); // the captcha's picture comes beside the lottery: it is in before the slide

        // Reset right before the drag so the next request taken is the check, not one from loading
        // the screen.
        ShopBackend.reset();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(120);
        listener.onStopTrackingTouch(slider);
        Backend.await(() -> "验证通过".contentEquals(result.getText()));
        ShopBackend.Recorded check = ShopBackend.takeRequest();
        // The position set on the slider, 120, must go out as both point and timeEvent.
        assertTrue(check.query, check.path.endsWith("image/check") && check.query.contains("point=120") && check.query.contains("timeEvent=120"));

        ShopBackend.reset();
        ShopBackend.answer("/validation/api/image/check", "{\"code\":5001,\"msg\":\"验证失败\",\"userMsg\":\"验证失败\",\"data\":\"\"}");
        // No new progress is set, so the slider still stands at 120 for this second check.
        listener.onStartTrackingTouch(slider);
        listener.onStopTrackingTouch(slider);
        Backend.await(() -> !"验证通过".contentEquals(result.getText()));
        assertEquals("验证失败", result.getText().toString());
        // The first request taken is the failed check; the one after it must ask for a new
        // captcha.
        ShopBackend.takeRequest();
        assertTrue(ShopBackend.takeRequest().path.endsWith("image/getCode"));
    }
}
