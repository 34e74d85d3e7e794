/*
 * Runs a TCP server that accepts incoming file transfers and also pushes outgoing files to a
 * device, reporting every state change and percentage through
 * ServiceHelper.ServiceCallback.onFileProgress. start() launches AcceptTask on a shared pool. Each
 * accepted socket is recorded in sockets and handed to a FileReceiver on its own single-thread
 * executor. sendFiles queues one FileSender per file on a per-device executor, so one device's
 * files go out in order. The running flag gates the accept loop, and stopServer closes every
 * tracked socket and the server socket, which also ends a blocked accept.
 */
package com.ch999.lib.tools.fastsend.helper

import android.content.Context
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import kotlin.math.roundToInt

class DeviceSocketHelper(private val context: Context, private val listener: ServiceHelper.ServiceCallback) {

    val tag: String = DeviceSocketHelper::class.java.simpleName
    private var serverSocket: ServerSocket? = null
    /**
     * Set by start() before the accept task runs and cleared by stopServer; read by the accept
     * loop and by receiveFromSocket.
     */
    private var running = false
    /**
     * Sockets of receives in progress; copy-on-write so stopServer can iterate while receive
     * callbacks remove entries from other threads.
     */
    private val sockets = CopyOnWriteArrayList<Socket>()
    /**
     * Keyed by device id; an entry exists from the first sender's onStart until the batch's last
     * file completes or fails, so a later sendFiles call for the same device queues behind it.
     */
    private val executors = mutableMapOf<String,ExecutorService>()

    inner class AcceptTask : Runnable {
        override fun run() {
            try {
                serverSocket = ServerSocket().also { server ->
                    server.reuseAddress = true
                    server.bind(InetSocketAddress(DeviceUtils.bindAddress, 1235))
                }
                // accept() blocks; closing serverSocket from stopServer makes it throw, which
                // leaves through the catch to stopServer.
                while (!Thread.currentThread().isInterrupted && isRunning()) {
                    val socket = serverSocket?.accept()
                    if (socket != null) {
                        receiveFromSocket(socket)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Runs whether the loop ended normally or by an exception, so a failed bind also
            // resets running.
            stopServer()
        }

    }

    private fun Socket?.closeQuietly() {
        try {
            this?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun receiveFromSocket(socket: Socket) {
        // Tracked so stopServer can close a receive that is still in progress.
        sockets.add(socket)
        try {
            if (!running) return
            val receiver = FileReceiver(context, socket)
            val address = DeviceUtils.getAddressText(socket.inetAddress)
            val device = Device("", address, "")
            receiver.setListener(object : FileReceiver.FileReceiveListener {

                private var fileInfo: FileInfo? = null

                override fun onStart() {
                }

                override fun onProgress(total: Long, sizeToRead: Long) {
                    // The second argument carries the full file size from FileReceiver, so 512 of
                    // 1024 bytes gives 50; a zero size reports 100.
                    fileInfo?.progress = if (sizeToRead > 0) (total * 100f / sizeToRead).roundToInt() else 100
                    fileInfo?.let { listener.onFileProgress(device, it) }
                }

                override fun onSuccess(fileInfo: FileInfo?) {
                    // Closes and untracks the socket before reporting, on success and failure
                    // alike.
                    removeSocket(socket)
                    if (fileInfo != null) {
                        fileInfo.state = -4
                        listener.onFileProgress(device, fileInfo)
                    }
                }

                override fun onFailure(e: Throwable?, fileInfo: FileInfo?) {
                    removeSocket(socket)
                    if (fileInfo != null) {
                        fileInfo.state = -3
                        listener.onFileProgress(device, fileInfo)
                    }
                }

                override fun onGetFileInfo(fileInfo: FileInfo?) {
                    // Kept so later onProgress calls update the same object that was reported
                    // here.
                    this.fileInfo = fileInfo
                    if (fileInfo != null) {
                        fileInfo.state = -2
                        listener.onFileProgress(device, fileInfo)
                    }
                }

            })
            // Each receive gets its own executor, so several incoming transfers run in parallel.
            DeviceUtils.createSingleThreadExecutor().execute(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeSocket(socket: Socket) {
        socket.closeQuietly()
        sockets.remove(socket)
    }

    fun sendFiles(device: Device, files: List<FileInfo>) {
        try {
            val lastIndex = files.size - 1
            // An empty list does nothing.
            if (lastIndex < 0) return
            // Reuses the executor of a batch still running for this device, otherwise creates a
            // new one.
            val executor = executors[device.id] ?: DeviceUtils.createSingleThreadExecutor()
            files.forEachIndexed { index, file ->
                val sender = FileSender(context, file, device.ip)
                sender.setOnTransferListener(object : FileSender.TransferListener {

                    override fun onStart() {
                        // Registered here, on the executor thread, rather than at submission.
                        executors[device.id] = executor
                        file.state = 2
                        listener.onFileProgress(device, file)
                    }

                    override fun onProgress(total: Long, sizeToRead: Long) {
                        file.progress = if (sizeToRead > 0) (total * 100f / sizeToRead).roundToInt() else 100
                        listener.onFileProgress(device, file)
                    }

                    override fun onComplete(fileInfo: FileInfo) {
                        file.state = 4
                        listener.onFileProgress(device, file)
                        // Only the last file's completion or error releases the executor entry;
                        // earlier files have already run on the same single thread.
                        if (index == lastIndex) executors.remove(device.id)
                    }

                    override fun onError(e: Throwable?, fileInfo: FileInfo) {
                        file.state = 3
                        listener.onFileProgress(device, file)
                        if (index == lastIndex) executors.remove(device.id)
                    }

                })
                executor.execute(sender)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start() {
        // Repeated calls while running are ignored.
        if (running) return
        running = true
        DeviceUtils.threadPool10.execute(AcceptTask())
    }

    fun stopServer() {
        sockets.forEach { it.closeQuietly() }
        sockets.clear()
        try {
            serverSocket?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        serverSocket = null
        running = false
    }

    /**
     * Clears running first, then closes everything; stopServer clears it again.
     */
    fun shutdown() {
        running = false
        stopServer()
    }

    fun isRunning() = running

}
