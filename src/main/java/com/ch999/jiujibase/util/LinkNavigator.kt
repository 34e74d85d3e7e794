/*
 * Routes page and URL navigation through the Router builder and ignores any call whose target is
 * null or empty. The Bundle variants attach extras, and the JSON variant flattens an object into a
 * Bundle before handing off to the plain or Bundle form. External links are checked against a
 * resource list. Matching links open through the router at once; others first show a confirmation
 * dialog, and openExternalUrl then prefers a system ACTION_VIEW intent.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.StringUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.R
import com.scorpio.mylib.Routers.Router
import org.json.JSONObject

/**
 *  ROUTER统一封装
 */
object LinkNavigator {

    /**
     * 跳转 Activity 并请求 resultCode
     */
    fun openPageForResult(activity: Activity, page: String?, requestCode: Int) {
        // A null or empty page is silently ignored, with no navigation and no error.
        if (!page.isNullOrEmpty()) {
            Router.RouterBuilder()
                .url(page)
                .requestCode(requestCode)
                .activity(activity)
                .go()
        }
    }

    /**
     * 跳转 Activity 并传递 Bundle 参数 + 请求 resultCode
     */
    fun openPageWithParams(activity: Activity, page: String?, params: Bundle, requestCode: Int) {
        if (!page.isNullOrEmpty()) {
            Router.RouterBuilder()
                .url(page)
                .requestCode(requestCode)
                .bundle(params)
                .activity(activity)
                .go()
        }
    }

    /**
     * 基础跳转
     */
    fun openUrl(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) return
        Router.RouterBuilder()
            .url(url)
            .context(context)
            .go()
    }

    /**
     * 跳转 + Bundle
     */
    fun openUrlWithParams(context: Context?, url: String?, params: Bundle) {
        if (url.isNullOrEmpty()) return
        Router.RouterBuilder()
            .url(url)
            .bundle(params)
            .context(context)
            .go()
    }

    /**
     * 跳转 + JSON 参数（自动转 Bundle）
     */
    fun openUrlWithJsonParams(context: Context?, url: String?, params: Any) {
        // params must serialize to a JSON object; a list or a primitive makes the JSONObject
        // constructor throw JSONException.
        val dataJson = GsonUtils.toJson(params)
        val jsonObject = JSONObject(dataJson)
        // Only top-level keys are walked, so nested objects and arrays are not expanded.
        val keys: Iterator<String> = jsonObject.keys()
        val bundle = Bundle()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject[key]
            // Example: id = 5, name = "a", tags = ["x"] gives putInt("id", 5), putString("name",
            // "a") and putString("tags", "[\"x\"]"). Long, Double and Boolean values also become
            // strings.
            when (value) {
                is Int -> {
                    bundle.putInt(key, value)
                }

                is String -> {
                    bundle.putString(key, value)
                }

                else -> {
                    bundle.putString(key, value.toString())
                }
            }
        }
        // An object with no fields gives an empty Bundle, so the plain openUrl path is used; url
        // is only checked inside the method that is called.
        if (bundle.isEmpty) {
            openUrl(context, url)
        } else {
            openUrlWithParams(context, url, bundle)
        }
    }

    /**
     * 外链跳转（一般链接）
     */
    fun openLinkWithWarning(context: Context, url: CharSequence) {
        if (url.isEmpty()) return
        // Entries are matched as case-sensitive substrings of the URL, and a URL containing any
        // entry skips the dialog.
        val blockLinks = StringUtils.getStringArray(R.array.block_external_link)
        if (blockLinks.any { url.contains(it, false) }) {
            openUrl(context, url.toString())
        } else {
            ToastUtils2.showConfirmDialog(
                context,
                "温馨提示",
                "该链接将跳转至外部页面，可能存在风险，请确认是否打开链接",
                "确定",
                "取消",
                false,
                { dialog, which ->
                    openExternalUrl(url, context, dialog, which)
                },
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    private fun openExternalUrl(
        url: CharSequence,
        context: Context,
        dialog: DialogInterface,
        which: Int,
    ) {
        val web = url.toString()
        val uri = Uri.parse(web)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // ACTION_VIEW is launched only when an installed activity can handle it, because
        // startActivity would otherwise throw ActivityNotFoundException.
        if (IntentUtils.isIntentAvailable(intent)) {
            context.startActivity(intent)
        } else {
            openUrl(context, web)
        }
        // The dialog is dismissed after either branch returns.
        dialog.dismiss()
    }
}
