/*
 * Downloads a URL into a file with the app's shared OkHttp client, resuming from a given byte
 * offset when the server honours a Range request. Every progress, completion and failure call is
 * posted to the main thread. A request failure, a non-success status or any error while writing
 * ends in a single fail call.
 */
package com.ch999.upgrade.download

import android.os.Handler
import android.os.Looper
import com.scorpio.baselib.http.HttpRequest
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a file through the app's HTTP client; the callback is called on the main thread.
 */
object ApkDownloader {
    interface Callback {
        fun start(total: Long)
        fun loading(current: Long)
        fun complete(responseFilePath: String?)
        fun fail(msg: String?)
    }

    /**
     * Created on first use and bound to the main looper, so each callback runs on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * @param startPosition bytes already in file: the download asks for the rest and appends it
     */
    fun download(url: String, callback: Callback, file: File, startPosition: Long) {
        val request = Request.Builder().url(url).apply {
            // The Range header is sent only when startPosition is above zero; otherwise the whole
            // file is requested.
            if (startPosition > 0) header("Range", "bytes=$startPosition-")
        }.build()
        HttpRequest.getClient().newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.fail(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        // A non-2xx status is turned into an exception, so it reaches fail through
                        // the catch below.
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val body = it.body!!
                        // Only a 206 means the server sent the remainder. Given a 200, the
                        // download restarts at 0 and the file is overwritten. Example: start 1000
                        // with a 206 of 4000 bytes gives total 5000.
                        val offset = if (it.code == 206) startPosition else 0L
                        // contentLength is -1 when the server gives no length, so total then comes
                        // out one less than the offset.
                        val total = offset + body.contentLength()
                        mainHandler.post { callback.start(total) }
                        var current = offset
                        // Opened in append mode only when resuming, matching the offset used
                        // above.
                        FileOutputStream(file, offset > 0).use { out ->
                            val buffer = ByteArray(64 * 1024)
                            val input = body.byteStream()
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                out.write(buffer, 0, read)
                                current += read
                                // A fixed copy of current for the posted lambda, since current
                                // keeps changing while the loop runs.
                                val loaded = current
                                // One progress post per buffer read, each with the running byte
                                // count including the offset.
                                mainHandler.post { callback.loading(loaded) }
                            }
                        }
                    }
                    // Posted after the stream and response are closed, so the file is complete on
                    // disk.
                    mainHandler.post { callback.complete(file.absolutePath) }
                } catch (e: Exception) {
                    mainHandler.post { callback.fail(e.message) }
                }
            }
        })
    }
}
