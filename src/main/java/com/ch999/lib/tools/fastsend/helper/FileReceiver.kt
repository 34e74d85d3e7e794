/*
 * Receives one file from an accepted socket and writes it into the media store, driven through the
 * Lifecycle2 phases in run(). init sets the read timeout and takes the input stream, start reads
 * the JSON header into fileInfo, stop streams the body, and finish closes the socket. An exception
 * in any of the first three phases is reported with onFailure, the socket is closed and the
 * remaining phases are skipped. pause() and resume() toggle a flag under lock that the body loop
 * waits on between chunks, so a transfer can be held without dropping the connection.
 */
package com.ch999.lib.tools.fastsend.helper

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.ch999.lib.tools.fastsend.base.Lifecycle2
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import com.ch999.lib.tools.fastsend.utils.FileUtils
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.util.concurrent.locks.ReentrantLock

class FileReceiver(private val context: Context, private val socket: Socket) :
    Lifecycle2, Runnable {

    companion object {
        private val TAG = FileReceiver::class.java.simpleName
    }

    interface FileReceiveListener {
        fun onStart()
        fun onProgress(bytes: Long, total: Long)
        fun onSuccess(fileInfo: FileInfo?)
        fun onFailure(e: Throwable?, fileInfo: FileInfo?)
        fun onGetFileInfo(fileInfo: FileInfo?)
    }

    private var input: InputStream? = null
    private var fileInfo: FileInfo? = null
    /**
     * Guarded by lock; while true, the body loop waits before writing the next chunk.
     */
    private var paused = false
    private var listener: FileReceiveListener? = null
    private val lock = ReentrantLock()

    /**
     * Reports the failure with whatever header was parsed so far, possibly null, then closes the
     * socket.
     */
    private fun fail(e: Throwable?) {
        listener?.onFailure(e, fileInfo)
        finish()
    }

    override fun init() {
        // Any read that blocks for more than 20 seconds throws, which run turns into onFailure.
        socket.soTimeout = 20000
        input = socket.getInputStream()
    }

    override fun start() {
        val buffer = ByteArray(2048)
        var index = 0

        // Reads one byte at a time until 2048 bytes or end of stream, so the header is a fixed
        // 2048-byte block and body reading starts right after it.
        var code = input!!.read()
        while (code != -1) {
            buffer[index] = code.toByte()
            index++
            if (index == 2048) break
            code = input!!.read()
        }

        // The header buffer is padded with zero bytes, which are trimmed along with whitespace
        val headerJson = String(buffer, Charsets.UTF_8).trim { it <= ' ' }
        // Gson yields null for a blank header; stop then throws on fileInfo!! and run reports the
        // failure.
        fileInfo = Gson().fromJson(headerJson, FileInfo::class.java)
        listener?.onGetFileInfo(fileInfo)
    }

    override fun stop() {
        val totalToRead = fileInfo!!.size
        var totalRead: Long = 0
        // Without a uri there is no output stream, so the first write throws and run reports
        // onFailure.
        val uri = FileUtils.insertToMediaStore(context, fileInfo!!)
        val outputStream: OutputStream? = if (uri != null) context.contentResolver.openOutputStream(uri) else null
        val buffer = ByteArray(1024 * 1024)
        var timer = System.currentTimeMillis()
        var sizeToRead = totalToRead
        while (sizeToRead > 0) {
            // Reads at most one 1 MiB buffer per pass: a 2.5 MiB file needs at least three reads
            // of 1 MiB, 1 MiB and 0.5 MiB, and more if read returns fewer bytes.
            val realSizeToRead = if (sizeToRead > buffer.size) buffer.size.toLong() else sizeToRead
            val size = input!!.read(buffer, 0, realSizeToRead.toInt())
            // End of stream before the declared size leaves totalRead short, which is reported
            // below.
            if (size == -1) break
            synchronized(lock) {
                // wait releases lock so pause or resume can run; the loop rechecks the flag after
                // each wake-up.
                while (paused) {
                    try {
                        (lock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                outputStream!!.write(buffer, 0, size)
                totalRead += size.toLong()
                sizeToRead = totalToRead - totalRead
                val current = System.currentTimeMillis()
                // Progress is throttled to once per 500 ms, plus the final chunk.
                if (current - timer > 500 || totalToRead == totalRead) {
                    listener?.onProgress(totalRead, totalToRead)
                    timer = current
                }
            }
        }
        outputStream?.close()
        if (totalRead != totalToRead) {
            // Returns without throwing, so run still calls finish to close the socket.
            listener?.onFailure(Throwable("Socket is broken somehow"), fileInfo)
            return
        }
        listener?.onProgress(totalRead, totalToRead)
        if (uri != null) {
            // Check if the uri is not a direct file uri.
            if (uri.scheme != "file" && DeviceUtils.isAndroidQOrLater) {
                val values = ContentValues()
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                }
                context.contentResolver.update(uri, values, null, null)
            }
            FileUtils.getFileFromUri(context, uri)
        }

        fileInfo?.savedUri = uri.toString()

        listener?.onSuccess(fileInfo)
    }

    override fun finish() {
        try {
            input?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Closes the socket only while it reports connected; both closes log and swallow
        // IOException.
        if (socket.isConnected) {
            try {
                socket.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun pause() {
        synchronized(lock) {
            paused = true
            (lock as java.lang.Object).notifyAll()
        }
    }

    /**
     * Wakes the body loop if it is waiting in stop.
     */
    fun resume() {
        synchronized(lock) {
            paused = false
            (lock as java.lang.Object).notifyAll()
        }
    }

    fun setListener(listener: FileReceiveListener?) {
        this.listener = listener
    }

    override fun run() {
        try {
            listener?.onStart()
            init()
        } catch (e: Exception) {
            e.printStackTrace()
            fail(e)
            return
        }
        try {
            start()
        } catch (e: Exception) {
            e.printStackTrace()
            fail(e)
            return
        }
        try {
            stop()
        } catch (e: Exception) {
            e.printStackTrace()
            fail(e)
            return
        }
        // A failure while closing is reported but does not call fail, which would close again.
        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onFailure(e, fileInfo)
        }
    }

}
