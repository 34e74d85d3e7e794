package com.ch999.jiujibase.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.BaseCallback;
import com.scorpio.baselib.http.callback.DefaultParser;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;


/**
 * The app's usual callback: the response envelope is judged by ApiResponseValidator's rules
 * (1000 logs out, 1004 shows the server's dialog, ...), and onSucc gets the bean parsed into the
 * type argument, the whole response JSON and the message.
 */
public abstract class ResultCallback<T> extends BaseCallback<T> {
    private final Context mContext;

    public ResultCallback(Context context, DefaultParser parser) {
        super(parser);
        mContext = context;
    }

    public ResultCallback(Context context) {
        this(context, new DefaultResultParser());
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        ApiResponseValidator<T> validator = new ApiResponseValidator<T>(mContext) {
            @Override
            public void onSucc(T bean, String extraData, String extraMsg, int code) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        };
        String result = validator.validateReponse(response, id);
        setRequestCode(validator.getRequestCode());
        setValidateData(validator.getValidateData());
        setExtraData(validator.getExtraData());
        setExtraMsg(validator.getExtraMsg());
        return result;
    }
}
