/*
 * Connects a screen to CaptchaLotteryApi for three requests: checking an image-captcha answer,
 * loading a captcha image and loading lottery info. The captcha calls report through the
 * RequestListener given to the constructor, with each success and each error going to one fixed
 * listener method. The lottery result goes instead to a function passed with each call. All three
 * calls share the one CaptchaLotteryApi built in the constructor.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.request.CaptchaLotteryApi;
import com.ch999.jiujibase.request.RequestListeners;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import okhttp3.Call;

public class ActivityPresenter {

    CaptchaLotteryApi request;
    RequestListeners.RequestListener view;

    public ActivityPresenter(RequestListeners.RequestListener listener){
        view = listener;
        request = new CaptchaLotteryApi();
    }

    /**
     * Passes point, timediff and timeEvent to checkImageCaptcha unchanged, and hands the parsed
     * reply object unchanged to onAddressSelected.
     */
    public void submitTimeEvent(Context context,int point, long timediff,String  timeEvent) {
        request.checkImageCaptcha(context, point, timediff, timeEvent, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors go to onCityChanged, and getMessage may give null when the exception
                // carries no message.
                view.onCityChanged(e.getMessage());
            }


            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onAddressSelected(o);
            }
        });
    }

    public void loadCaptcha(Context context){
        request.getImageCaptcha(context, new ResultCallback<CaptchaImgData>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onLocationUpdated(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onMapPoiSelected(o);
            }
        });
    }

    /**
     * Builds the validator from the top activity rather than from a passed context. A failed
     * request only prints a stack trace, so f is never called.
     */
    public void loadLotteryInfo(String lotteryId, Function1<LotteryInfoEntity, Unit> f) {
        request.getLotteryInfo(lotteryId, new ApiResponseValidator<LotteryInfoEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(LotteryInfoEntity lotteryInfoEntity, @Nullable String s, @Nullable String s1, int i) {
                // Only hand the lottery on when it has a prompt to show
                if (!TextUtils.isEmpty(lotteryInfoEntity.getPrompt())) {
                    f.invoke(lotteryInfoEntity);
                }
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                e.printStackTrace();
            }
        });
    }

}
