/*
 * Checks a raw HTTP response body before it reaches the callback. It rejects the response when the
 * requesting Activity is gone or the body does not parse as a JSON object, picks out the payload
 * string, then reads a status from the first key present among code, stats, status and Status. The
 * returned string is the outcome: the SUCCESS marker means validation passed, and any other string
 * is an error message. As it goes, it sets requestCode, extra data, extra message and validateData
 * on the base callback, so those values only hold meaning after this method has run.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.config.RoutePaths
import com.scorpio.baselib.http.callback.BaseResponseCallback
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.LogUtils
import com.scorpio.mylib.Tools.StringUtils

/**
 * <p>Description: 数据校验器 </p>
 */
abstract class ApiResponseValidator<T>(private val context: Context?) : BaseResponseCallback<T>() {
    override fun validateReponse(
        response: String,
        id: Int
    ): String? {
        var errorStr: String? = ""

        // An Activity that is no longer alive stops the check before parsing, so no work continues
        // for a closed page; non-Activity and null contexts skip this test.
        if (context is Activity) {
            if (!ActivityUtils.isActivityAlive(context)) {
                return "请求数据的页面已关闭"
            }
        }
        var jsonObject: JSONObject? = null
        // A parse exception is only printed and leaves jsonObject null, which the next check turns
        // into an error result.
        try {
            jsonObject = JSON.parseObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (jsonObject == null) {
            LogUtils.error("Response is not json data->$response")
            return "数据解析出错，请稍后再试"
        } else {
            // The whole object is re-serialized into extra data before any status is read, so
            // error results carry it too.
            setExtraData(jsonObject.toJSONString())
        }

        // For the payload, the first key present among data, result and Data wins. A key whose
        // value is null or empty falls back to the full JSON text; for example
        // {"code":0,"data":""} yields the whole object as dataStr. With none of these keys, the
        // raw response is used.
        var dataStr = response
        if (jsonObject.containsKey("data")) {
            dataStr = jsonObject.getString("data") ?: ""
            if (TextUtils.isEmpty(dataStr))
                dataStr = jsonObject.toJSONString()
        } else if (jsonObject.containsKey("result")) {
            dataStr = jsonObject.getString("result") ?: ""
            if (TextUtils.isEmpty(dataStr))
                dataStr = jsonObject.toJSONString()
        } else if (jsonObject.containsKey("Data")) {
            dataStr = jsonObject.getString("Data") ?: ""
            if (TextUtils.isEmpty(dataStr))
                dataStr = jsonObject.toJSONString()
        }

        // The status keys are tested in a fixed order (code, stats, status, Status), so a body
        // with both code and status is handled only by the code branch.
        var statusCode: Int
        var msg: String?
        if (jsonObject.containsKey("code")) {
            statusCode = jsonObject.getIntValue("code")
            requestCode = statusCode
            // userMsg is preferred over msg, and when both are empty the message becomes "".
            msg = if (StringUtils.isEmpty(jsonObject.getString("userMsg"))) {
                if (StringUtils.isEmpty(jsonObject.getString("msg"))) "" else jsonObject.getString("msg")
            } else {
                jsonObject.getString("userMsg")
            }
            setExtraMsg(msg)
            if (statusCode == 0 && !TextUtils.isEmpty(dataStr)) {
                validateData = dataStr
                return SUCCESS
            }

            // Every result from this branch other than success resets validateData to "{}" before
            // the special codes are handled.
            validateData = "{}"
            if (statusCode == 1003) {
                Router.RouterBuilder()
                    .setUrl("safeVerify")
                    .setContext(context)
                    .go()
                return "需要账号验证"
            } else if (statusCode == 1000) {
                LogUtils.info("logout->接口返回错误码10000，退出登录")
                // Login state is cleared through AppPrefs.logout before the login route opens.
                AppPrefs.logout(context)
                Router.RouterBuilder()
                    .setUrl(RoutePaths.LOGIN)
                    .setContext(context)
                    .go()

                return "鉴别失败，需要重新登录"
            } else if (statusCode == 1004) {
                // The dialog is shown only when a context exists and the body has a dialog key;
                // the truncated marker is returned instead of msg.
                if (context != null && jsonObject.containsKey("dialog")) {
                    DialogUtils.showDialog(context, jsonObject.getString("dialog"))
                }
                return error_msg_validate_onTruncated
            }

            // Any other code returns msg, which may be "".
            return msg
        } else if (jsonObject.containsKey("stats")) {
            statusCode = jsonObject.getIntValue("stats")
            requestCode = statusCode
            // When a result key exists, stats 1 succeeds and any other value returns the result
            // text as the error.
            if (jsonObject.containsKey("result")) {
                if (statusCode == 1) {
                    validateData = dataStr
                    return SUCCESS
                } else {
                    return jsonObject.getString("result")
                }
            } else {
                // Without result, msg is the error text when it is non-empty; otherwise the
                // payload string is used.
                msg = jsonObject.getString("msg")

                if (!TextUtils.isEmpty(msg)) {
                    errorStr = msg
                    setExtraMsg(msg)
                } else {
                    errorStr = dataStr
                }
                if (statusCode == 1) {
                    if (!TextUtils.isEmpty(dataStr)) {
                        validateData = dataStr
                        return SUCCESS
                    } else {
                        return errorStr
                    }
                }
                return errorStr
            }
        } else if (jsonObject.containsKey("status")) {
            statusCode = jsonObject.getIntValue("status")
            requestCode = statusCode
            msg = jsonObject.getString("msg")
            if (!TextUtils.isEmpty(msg)) {
                errorStr = msg
                setExtraMsg(msg)
            } else {
                errorStr = dataStr
            }

            if (statusCode == 1) {
                if (!TextUtils.isEmpty(dataStr)) {
                    validateData = dataStr
                    return SUCCESS
                }
            }
            return errorStr
        } else if (jsonObject.containsKey("Status")) {
            // This branch matches the status branch but takes its message from ErrorMsg.
            statusCode = jsonObject.getIntValue("Status")
            requestCode = statusCode
            msg = jsonObject.getString("ErrorMsg")
            if (!TextUtils.isEmpty(msg)) {
                errorStr = msg
                setExtraMsg(msg)
            } else {
                errorStr = dataStr
            }

            if (statusCode == 1) {
                if (!TextUtils.isEmpty(dataStr)) {
                    validateData = dataStr
                    return SUCCESS
                }
            }

            return errorStr
        } else {
            // A body with no status key counts as success, and validateData is replaced only when
            // a data key exists.
            if (jsonObject.containsKey("data")) {
                validateData = dataStr
            }
            return SUCCESS
        }
    }

    companion object {
        /**
         * Both constants are returned as result markers rather than user-facing text.
         */
        private const val SUCCESS = "error_msg_validate_onSuccess"
        private const val error_msg_validate_onTruncated = "error_msg_validate_onTruncated"
    }
}
