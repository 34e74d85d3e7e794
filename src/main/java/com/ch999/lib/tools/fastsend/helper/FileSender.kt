/*
 * Sends one file to a peer over TCP. run calls init to connect, start to write a header built from
 * fileInfo, stop to stream the content read from savedUri, and finish to close everything. Each
 * socket write is covered by a 20-second TimerTask; if it fires, it reports an error, marks the
 * sender finished and closes the socket. pause and resume share lock with the send loop, which
 * waits before its next write while paused is set. Progress and the final outcome go to listener.
 */
package com.ch999.lib.tools.fastsend.helper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.ch999.lib.tools.fastsend.base.Lifecycle2
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import com.ch999.lib.tools.fastsend.utils.FastSendMessages
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock

class FileSender(
    private val context: Context,
    private val fileInfo: FileInfo,
    private val serverIp: String
) : Lifecycle2, Runnable {

    private var socket: Socket? = null
    private var outputStream: OutputStream? = null
    /**
     * Read and written only while holding lock; the send loop waits on lock while this is true.
     */
    private var paused = false
    /**
     * Set by markFinished. run checks it only on entry, and the send loop returns after a chunk
     * write once it is set.
     */
    private var finished = false
    var listener : TransferListener? = null
    private var timeoutTask : TimerTask? = null
    private var timer : Timer? = null

    private val lock = ReentrantLock()

    @Throws(Exception::class)
    override fun init() {
        socket = Socket()
        // Port 0 lets the system pick a free local port on DeviceUtils.bindAddress.
        socket!!.bind(InetSocketAddress(DeviceUtils.bindAddress, 0))
        // The connect attempt gives up after 20,000 ms and throws, which run reports through fail.
        socket!!.connect(InetSocketAddress(serverIp, 1235), 20_000)
        outputStream = BufferedOutputStream(
          socket!!.outputStream
        )
    }

    @Throws(Exception::class)
    override fun start() {
        val fileInfoBytes : ByteArray = FastSendMessages.fileInfoMessage(fileInfo)
        // The timeout is armed only around the header write, so a stalled write makes the timer
        // close the socket.
        startTimeout()
        outputStream?.write(fileInfoBytes)
        cancelTimeout()
    }

    @Throws(Exception::class)
    override fun stop() {
        // 1024 shl 10 is 1,048,576, a 1 MiB chunk buffer.
        val bufLen = 1024.shl(10)
        var read: Int
        val totalLen: Long = fileInfo.size
        val contentResolver : ContentResolver = context.contentResolver
        // With no savedUri the stream is null; if the size is above 0, the !! below throws and run
        // reports it. If the size is 0, the loop is skipped and 0 of 0 counts as complete.
        val uri : Uri? = if (fileInfo.savedUri != null) {
            Uri.parse(fileInfo.savedUri)
        }else null
        val inputStream = uri?.let { contentResolver.openInputStream(it) }
        try {
        var sentLen: Long = 0
        var remainLen: Long = totalLen
        var writeTime : Long = System.currentTimeMillis()
        var curTime : Long

        val writeBytes =  ByteArray(bufLen)
        while (remainLen > 0) {
            // Never reads past the declared size. For example, with a size of 2,500,000 it reads
            // 1,048,576 twice and then 402,848.
            read = inputStream!!.read(writeBytes, 0, if (remainLen > bufLen) bufLen else remainLen.toInt())
            // An early end of input leaves sentLen below totalLen, which is reported as an error
            // after the loop.
            if (read == -1) break
            synchronized(lock) {
                // The condition is checked again after every wakeup; resume wakes this wait with
                // notifyAll.
                while (paused) {
                    try {
                        (lock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                startTimeout()
                outputStream?.write(writeBytes, 0, read)
                // Returning here skips every listener callback, but the finally block still closes
                // the input stream.
                if (finished) return
                cancelTimeout()
                sentLen += read
                remainLen = totalLen - sentLen
                curTime = System.currentTimeMillis()
                // Progress is reported at most about every 500 ms, and always after the last
                // chunk.
                if (curTime - writeTime > 500 || totalLen == sentLen) {
                    listener?.onProgress(sentLen, totalLen)
                    writeTime = curTime
                }
            }
        }
        outputStream?.flush()
        if (sentLen != totalLen) {
            listener?.onError(Throwable("Socket is broken somehow"), fileInfo)
        } else {
            listener?.onProgress(sentLen, totalLen)
            listener?.onComplete(fileInfo)
        }
        } finally {
            inputStream?.close()
        }
    }


    private fun fail(e: Throwable?, info: FileInfo) {
        listener?.onError(e, info)
        finish()
    }

    private fun startTimeout() {
        // Any earlier task is cancelled first, so only one deadline is pending; the Timer is
        // created on first use and then reused.
        cancelTimeout()
        timeoutTask = object : TimerTask() {
            override fun run() {
                listener?.onError(
                    Throwable("socket write timeout"),
                    fileInfo
                )
                markFinished()
                try {
                    socket?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        (timer ?: Timer().also { timer = it }).schedule(timeoutTask, 20_000);
    }

    private fun cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask?.cancel()
        }
    }


    fun setOnTransferListener(listener: TransferListener?) {
        this.listener = listener
    }


    /**
     * The timer is stopped before the streams close. The buffered stream is closed before the
     * socket, and the socket is closed even if closing the stream throws.
     */
    override fun finish() {
        try {
            cancelTimeout()
            markFinished()
            timer?.cancel()
            timer = null
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            socket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        socket = null
    }


    /**
     * 暂停文件发送
     */
    fun pause() {
        synchronized(lock) {paused = true
        }

    }


    /**
     * 恢复文件发送
     */
    fun resume() {
        synchronized(lock) {
            paused = false
            (lock as java.lang.Object).notifyAll()
        }
    }

    fun markFinished() {
        finished = true
    }

    /**
     * If init, start or stop throws, fail reports the error and calls finish, then run returns.
     * finish is called directly only after a successful send.
     */
    override fun run() {
        if (finished) return
        try {
            listener?.onStart()
            //初始化
            init()
        } catch (e: Exception) {
            e.printStackTrace()
            fail(e, fileInfo)
            return
        }

        try {
            //发送文件头信息
            start()
        } catch (e: Exception) {
            e.printStackTrace()
            fail(e, fileInfo)
            return
        }

        try {
            //发送文件内容
            stop()
        } catch (e: Exception){
            e.printStackTrace()
            fail(e, fileInfo)
            return
        }


        try {
            //结束发送
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callbacks come from the thread running run, except timeout errors, which come from the Timer
     * thread.
     */
    interface TransferListener{
        /**
         * 开始
         */
        fun onStart()

        /**
         * 进度
         */
        fun onProgress(progress: Long, total: Long)

        /**
         * 完成
         */
        fun onComplete(info: FileInfo)

        /**
         * 失败
         */
        fun onError(error: Throwable?, info: FileInfo)
    }


    companion object {
        private val TAG = FileSender::class.java.simpleName
    }
}
