/*
 * request() creates a RequestBuilder, param() adds query parameters, and execute() suspends while
 * the blocking GET runs on the IO dispatcher. Any exception inside is caught, including a bad URL,
 * a transport error, a non-2xx status, a non-zero code or malformed JSON. It comes back as a
 * failed Result instead of being thrown.
 */
package com.ch999.lib.jiujihttp

import com.google.gson.Gson
import com.scorpio.baselib.http.HttpRequest
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * GET requests whose answer is the usual envelope {code, msg/userMsg, data}: code 0 gives data
 * parsed as the asked type, any other code fails with the message. Sent through the app's HTTP
 * client (HttpRequest.getClient()).
 */
object JiujiHttp {
    private val gson by lazy { Gson() }

    @JvmStatic
    fun <T> request(type: Class<T>, url: String): RequestBuilder<T> = RequestBuilder(type, url)

    class RequestBuilder<T>(private val type: Class<T>, private val url: String) {
        // The map keeps insertion order, so parameters reach the URL in the order they were added;
        // a repeated name keeps its place and takes the last value.
        private val params = linkedMapOf<String, String>()

        fun param(name: String, value: Any): RequestBuilder<T> {
            params[name] = value.toString()
            return this
        }

        suspend fun execute(): Result<T> = withContext(Dispatchers.IO) {
            runCatching {
                val httpUrl = url.toHttpUrl().newBuilder().apply {
                    params.forEach { (name, value) -> addQueryParameter(name, value) }
                }.build()
                HttpRequest.getClient().newCall(Request.Builder().url(httpUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val json = JsonParser.parseString(response.body!!.string()).asJsonObject
                    // A missing code counts as 0, so an answer without one is treated as success.
                    val code = json.get("code")?.asInt ?: 0
                    if (code != 0) {
                        // userMsg is preferred over msg, and JSON nulls are skipped. When neither
                        // gives text, the message reads, for example, "code 401".
                        val message = json.get("userMsg")?.takeIf { !it.isJsonNull }?.asString
                            ?: json.get("msg")?.takeIf { !it.isJsonNull }?.asString
                        throw IOException(if (message.isNullOrEmpty()) "code $code" else message)
                    }
                    gson.fromJson(json.get("data"), type)
                }
            }
        }
    }
}
