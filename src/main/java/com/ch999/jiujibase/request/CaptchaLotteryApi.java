/*
 * Wraps three HTTP calls for a lottery share lookup and a slider image captcha, each built with
 * HttpRequest and finished through the caller's callback. The two captcha calls share one token:
 * the device UUID held in BaseInfo, sent in lower case, so a check is matched to the image fetched
 * before it. getImageCaptcha should run first, since it is the only one that tries to create the
 * UUID when none is stored.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.scorpio.baselib.http.HttpRequest;

public class CaptchaLotteryApi {
    /**
     * Posts to a fixed address rather than one from ApiConfig, and tags the request with the
     * current top activity instead of a caller-supplied context.
     */
    public void getLotteryInfo(String actCode, ApiResponseValidator<LotteryInfoEntity> callback) {
        new HttpRequest()
                .post()
                .url("https://m.shop.example/web/api/lottery/share/v3")
                .param("actCode", actCode)
                .param("shareType", 2)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    public void getImageCaptcha(Context context, ResultCallback<CaptchaImgData> callback) {
        // An empty UUID gets one saved before the token is read, so the captcha is tied to a
        // device identity.
        if (TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUUID())) {
            BaseInfo.getInstance(context).saveUUID();
        }

        // The UUID is read again after the save; if it is still empty, an empty token is sent
        // rather than calling toLowerCase on it.
        String token = BaseInfo.getInstance(context).getInfo().getUUID();
        new HttpRequest()
                .get()
                .url(ApiConfig.getCloudApiBaseUrl() + "/validation/api/image/getCode")
                .param("spec", "300*200")
                .param("token", TextUtils.isEmpty(token) ? "" : token.toLowerCase())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * No empty check here: the UUID is lowercased directly, so it must already exist, as after
     * getImageCaptcha.
     */
    public void checkImageCaptcha(Context context, int point, long timeDiff, String timeEvent, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getCloudApiBaseUrl() + "/validation/api/image/check")
                .param("point", point)
                .param("timeDiff", timeDiff + "")
                .param("timeEvent", timeEvent)
                .param("token", BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase())
                .tag(context)
                .build()
                .execute(callback);
    }
}
