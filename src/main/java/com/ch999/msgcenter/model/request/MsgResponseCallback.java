/*
 * Checks the server response for message-center requests before the parsed data reaches a caller.
 * validateReponse reads the raw string as JSON and stores it as extra data. It then detects one of
 * three envelope styles: Status with Data and ErrorMsg, state with data and userMsg, or code with
 * data and userMsg. It records the status code and stores the data only on success. The return
 * value is either a user message or one of two marker strings, error_msg_validate_onSuccess and
 * error_msg_validate_onTruncated. The context from the constructor is used for the login and
 * verify navigation and for the dialog.
 */
package com.ch999.msgcenter.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.util.DialogUtils;
import com.scorpio.baselib.http.callback.BaseCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.Tools.StringUtils;

public abstract class MsgResponseCallback<T> extends BaseCallback<T> {
    /**
     * This may be null. Only the 1004 dialog branch checks it before use.
     */
    Context context;
    public MsgResponseCallback(Context context,DefaultResultParser defaultParser) {
        super(defaultParser);
        this.context = context;
    }
    @Override
    public String validateReponse(String data, int id) throws Exception {
        // A parse failure is caught and treated like a null result, so non-JSON text returns the
        // parse-error message instead of throwing.
        JSONObject json;
        try {
            json = JSON.parseObject(data);
        } catch (Exception ex) {
            ex.printStackTrace();
            json = null;
        }
        if (null == json) {//非json格式不解析
            LogUtils.log("Response is not json data->" + data);
            return "数据解析出错，请稍后再试";
        }
        //获取原始数据
        setExtraData(json.toJSONString());
        String msg = null;
        int code;
        //原始状态
        if (json.containsKey("Status")) {
            code = json.getIntValue("Status");
            setRequestCode(code);
            String mData = json.getString("Data");
            // Prefers ErrorMsg and falls back to msg when ErrorMsg is empty. The state and code
            // branches do the same with userMsg.
            msg = StringUtils.isEmpty(json.getString("ErrorMsg")) ? json.getString("msg") : json.getString("ErrorMsg");
            if (code != 1) {
                return msg;
            } else {
                setValidateData(mData);
            }
        }
        else if (json.containsKey("state")) {
            code = json.getIntValue("state");
            setRequestCode(code);
            String mData = json.getString("data");
            msg = StringUtils.isEmpty(json.getString("userMsg")) ? json.getString("msg") : json.getString("userMsg");
            if (code != 1) {
                return msg;
            } else {
                setValidateData(mData);
            }
        }
        else if (json.containsKey("code")) {
            code = json.getIntValue("code");
            setRequestCode(code);
            String mData = json.getString("data");
            msg = StringUtils.isEmpty(json.getString("userMsg")) ? json.getString("msg") : json.getString("userMsg");
            if (code != 0) {
                // 1000 routes to the login page, and 1003 routes to the safeVerify path. Each
                // returns a fixed message instead of the server's msg.
                if (code == 1000) {
                    new Router.RouterBuilder()
                            .path(RoutePaths.LOGIN)
                            .context(context)
                            .navigate();
                    return "鉴别失败，需要重新登录";
                } else if (code == 1003) {
                    new Router.RouterBuilder()
                            .path("safeVerify")
                            .context(context)
                            .navigate();
                    return "需要账号验证";
                } else if (code == 1004) {
                    // The dialog is shown only when a context exists and the body has a dialog
                    // key. Either way the truncated marker is returned.
                    if (context != null) {
                        if (json.containsKey("dialog")) {
                            DialogUtils.showDialog(context, json.getString("dialog"));
                        }
                    }
                    return "error_msg_validate_onTruncated";
                } else {
                    return msg;
                }
            } else {
                setValidateData(mData);
            }
        }

        // This is reached on success, and also when none of the three keys is present. In that
        // case no request code or validate data is set, but the success marker is still returned.
        return "error_msg_validate_onSuccess";
    }
}
