package com.ch999.upgrade.remote

import android.content.Context
import com.scorpio.baselib.http.callback.Callback
import com.scorpio.baselib.http.callback.DefaultResultParser
import org.json.JSONObject

/**
 * Callback of the upgrade server's answers, {code, msg, data}: code 0 hands data, parsed as T, to
 * onSucc; any other code goes to onError with the server's message.
 */
abstract class ResultCallback<T>(protected val context: Context) : Callback<T>(DefaultResultParser()) {

    abstract fun onSucc(body: T?, res: String?, msg: String?, code: Int)

    override fun validateReponse(response: String, id: Int): String {
        val json = JSONObject(response)
        val code = json.optInt("code", -1)
        val msg = json.optString("msg")
        extraData = response
        extraMsg = msg
        requestCode = code
        if (code != 0) return msg.ifEmpty { "code $code" }
        validateData = if (json.isNull("data")) "" else json.get("data").toString()
        return SUCCESS
    }

    @Suppress("UNCHECKED_CAST")
    override fun deliverSucc(bean: Any?) {
        onSucc(bean as T?, extraData, extraMsg, requestCode)
    }

    override fun deliverCache(bean: Any?) {
    }
}
