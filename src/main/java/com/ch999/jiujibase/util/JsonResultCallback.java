/*
 * Checks raw JSON responses before GenericsCallback parses them. On success it returns the
 * sentinel "error_msg_validate_onSuccess" after storing the data through setValidateData;
 * otherwise it returns another sentinel or an error string for the user. Three envelope styles are
 * recognised, keyed by "code", "state" or "stats", and a response with none of these passes
 * through as success. Some codes also navigate or show a dialog using the Context given to the
 * constructor.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RoutePaths;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.baselib.http.callback.GenericsCallback;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtils;

public abstract class JsonResultCallback<T> extends GenericsCallback<T> {
    private Context context;

    public JsonResultCallback( Context context, DefaultResultParser parser) {
        super(parser);
        this.context = context;
    }
    @Override
    public String validateReponse(String src, int id) throws Exception {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(src);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text that is not valid JSON returns a fixed data-parse error message instead of
        // throwing.
        if (jsonObject == null) {
            LogUtils.logError("Response is not json data->" + src);
            return "数据解析出错，请稍后再试";
        }

        // The whole parsed object is stored as extra data before any branch runs, so it is
        // available on success and on failure.
        setExtraData(jsonObject.toJSONString());
        if (jsonObject.containsKey("code")) {
            int code = jsonObject.getIntValue("code");
            setRequestCode(code);
            String errorMessage;
            String retData = jsonObject.getString("data");
            // userMsg takes priority over msg whenever it is non-empty.
            if (!TextUtils.isEmpty(jsonObject.getString("userMsg")))
                errorMessage = jsonObject.getString("userMsg");
            else
                errorMessage = jsonObject.getString("msg");
            // 1000 opens the login route when a Context exists. 1003 opens the safeVerify route.
            // 1004 may show the server's dialog text and returns a truncation sentinel. 0, 2000,
            // 2001 and 5000 all count as success.
            if (code == 1000) {
                if (context != null) {
                    new Router.RouterBuilder().path(RoutePaths.LOGIN).context(context).navigate();
                }
                return "鉴权失败，需要重新登录";
            } else if (code == 1003) {
                new Router.RouterBuilder().path("safeVerify").context(context).navigate();
                return "需要账号验证";
            } else if (code == 1004) {
                if (context!=null && jsonObject.containsKey("dialog")){
                    DialogUtils.showDialog(context,jsonObject.getString("dialog"));
                }
                return "error_msg_validate_onTruncated";
            } else if (code == 0 || code == 2001 || code == 2000 || code == 5000) {
                setValidateData(src);
                return "error_msg_validate_onSuccess";
            } else {
                return errorMessage;
            }
        } else if(jsonObject.containsKey("state")){
            int code = jsonObject.getIntValue("state");
            setRequestCode(code);
            String retData = jsonObject.getString("data");
            String errorMessage = jsonObject.getString("msg");
            // state 1 means success. If data is empty, the msg text becomes the validated data, so
            // {"state":1,"msg":"ok"} yields "ok".
            if(code ==1){
                if(TextUtils.isEmpty(retData)){
                    setValidateData(errorMessage);
                }else {
                    setValidateData(src);
                }

                return "error_msg_validate_onSuccess";
            }else {
                return errorMessage;
            }

        }else if(jsonObject.containsKey("stats")){
            int code = jsonObject.getIntValue("stats");
            setRequestCode(code);
            String retData = jsonObject.getString("data");
            String errorMessage = jsonObject.getString("msg");
            // Unlike the state style, stats 1 with empty data counts as failure and returns msg.
            if(code ==1 && !TextUtils.isEmpty(retData)){
                setValidateData(src);

                return "error_msg_validate_onSuccess";
            }else {
                return errorMessage;
            }

        }else {
            setValidateData(src);
            return "error_msg_validate_onSuccess";
        }

    }

}
