/*
 * Discovers peers on the local network over UDP and exchanges small control messages with them.
 * start() launches three loops: a broadcaster that announces this device once a second, a pruner
 * that drops peers silent for more than five seconds, and a listener on port 1234. The listener
 * turns incoming messages into entries in devices and UdpCallback calls. The connect, disconnect,
 * file and status methods look a peer up in devices and send a message on its own thread through
 * the listener's socket, so nothing is sent until the listener has bound it. stop() ends the loops
 * by clearing their running flags and closing the listener socket.
 */
package com.ch999.lib.tools.fastsend.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import com.ch999.lib.tools.fastsend.utils.FastSendMessages
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList

class UdpDeviceManager(udpAction: UdpCallback) {

    private val action = udpAction

    /**
     * Receives every event this manager reports; calls come from the pool threads running the
     * listener and pruner, or from the thread calling connectDevice or disconnectDevice.
     */
    interface UdpCallback {
        fun onConnectionChanged(device: Device, isReceiveFile: Boolean)
        fun onDeviceUpdated(rootDevice: Device?)
        fun onSendFile(device: Device, fileInfoList: FileInfoList)
    }


    /**
     * 广播线程管理
     */
    private val broadcastSender: BroadcastSender by lazy {
        BroadcastSender()
    }

    private val udpListener: UdpListener by lazy {
        UdpListener(action)
    }
    /**
     * Shared by the listener, the pruner and callers; as a CopyOnWriteArrayList, each forEach
     * walks a snapshot, so the pruner may remove entries mid-iteration and concurrent additions do
     * not disturb a running loop.
     */
    val devices: MutableList<Device> = CopyOnWriteArrayList()
    /**
     * Set only when the listener binds port 1234 and reset to null by closeSocket; while it is
     * null, send threads send nothing.
     */
    var socket = null as DatagramSocket?

    fun connectDevice(device: Device) {
        val findDevice = findDevice(device)
        if (findDevice != null) {
            findDevice.hasNewMsg = false
            findDevice.connect()
            sendPacket(
                findDevice.ip, FastSendMessages.deviceInChatMessage(true)
            )
            action.onDeviceUpdated(findDevice)
        }
    }

    /**
     * Mirrors connectDevice, sending the in-chat message with false; the new-message flag is left
     * as it is.
     */
    fun disconnectDevice(device: Device) {
        val findDevice = findDevice(device)
        if (findDevice != null) {
            findDevice.disconnect()
            sendPacket(
                findDevice.ip, FastSendMessages.deviceInChatMessage(false)
            )
            action.onDeviceUpdated(findDevice)
        }
    }

    /**
     * Linear match on id, returning the first stored device with that id, or null.
     */
    fun findDevice(device: Device): Device? {
        devices.forEach { otherDevice ->
            if (otherDevice.id == device.id) {
                return otherDevice
            }
        }
        return null
    }

    /**
     * Same search keyed by the last known IP, which the listener refreshes on every online
     * announcement.
     */
    fun findDeviceByIp(deviceIp: String): Device? {
        devices.forEach {
            if (it.ip == deviceIp) {
                return it
            }
        }
        return null
    }


    /**
     * Returns the list when the peer is known and null otherwise; a non-null result only means the
     * message was handed to a send thread, not that it arrived.
     */
    fun sendFile(device: Device, fileInfoList: FileInfoList): FileInfoList? {
        val findDevice = findDevice(device)
        if (findDevice != null) {
            sendPacket(findDevice.ip, FastSendMessages.sendFileMessage(fileInfoList))
            return fileInfoList
        }
        return null
    }

    /**
     * The lookup uses the id, but the packet goes to the IP carried by the argument rather than
     * the stored device's IP.
     */
    fun sendStatus(device: Device, isReceivingFile: Boolean) {
        if (findDevice(device) != null) {
            sendPacket(device.ip, FastSendMessages.receiveFileMessage(isReceivingFile))
        }
    }

    /**
     * The socket reference is captured now, so a packet queued while the listener is not bound is
     * never sent.
     */
    private fun sendPacket(deviceIp: String, messageByteArray: ByteArray) {
        UdpSendThread(socket, messageByteArray, deviceIp).start()
    }

    /**
     * Both run on DeviceUtils.threadPool10; each BroadcastSender.start call submits a new sender
     * and pruner, whereas UdpListener.start returns early if already running.
     */
    fun start() {
        broadcastSender.start()
        udpListener.start()
    }

    fun stop() {
        broadcastSender.stop()
        udpListener.stop()
    }

    private inner class BroadcastSender {
        private val tag = BroadcastSender::class.java.simpleName
        private var running = false

        /**
         * 发送广播服务
         */
        private fun createSendRunnable(): Runnable {
            return Runnable {
                try {
                    sendLoop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun sendLoop() {
            // Bound to an ephemeral port on DeviceUtils.bindAddress; it is a var because repeated
            // failures replace it.
            var socket = MulticastSocket(InetSocketAddress(DeviceUtils.bindAddress, 0))
            // Counts consecutive failed rounds; any fully successful round resets it to zero.
            var failSend = 0
            try {
                val message = FastSendMessages.onlineMessage
                val multicastAddress = InetAddress.getByName(DeviceUtils.broadcastAddress)
                // Built once and resent unchanged, to port 1234 where UdpListener receives.
                val multicastPacket = DatagramPacket(message, message.size, multicastAddress, 1234)

                val hotspotMulticastAddress = InetAddress.getByName("192.168.43.255")
                val hotspotMulticastPacket =
                    DatagramPacket(message, message.size, hotspotMulticastAddress, 1234)
                // One round per second: send the announcement, plus a copy to the hotspot address
                // while this device's Wi-Fi hotspot reports enabled.
                while (running) {
                    try {
                        socket.send(multicastPacket)
                        if (isWifiApEnabled(JiujiContextProvider.getContext())) {
                            socket.send(hotspotMulticastPacket)
                        }
                        failSend = 0
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failSend++
                        // after three failures in a row, recreate the socket
                        if (failSend >= 3) {
                            failSend = 0
                            // For example, failures on three rounds in a row reach 3, so the old
                            // socket is closed and a new one made; if creation fails, the loop
                            // waits a second and keeps using the closed socket, whose sends fail
                            // and restart the count.
                            closeQuietly(socket)
                            try {
                                socket = MulticastSocket(InetSocketAddress(DeviceUtils.bindAddress, 0))
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                                Thread.sleep(1000)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closes whichever socket is current once running turns false or setup throws.
                closeQuietly(socket)
            }
        }

        private fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 获取Wifi热点的状态
         */
        @SuppressLint("PrivateApi")
        fun isWifiApEnabled(context: Context): Boolean {
            // Compares the result of WifiManager's getWifiApState with its WIFI_AP_STATE_ENABLED
            // field via reflection; the four caught reflection errors yield false, while any other
            // exception reaches sendLoop's handler and counts as a failed round.
            try {
                val manager = context
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                val method = manager.javaClass
                    .getDeclaredMethod("getWifiApState")
                val state = method.invoke(manager) as Int
                val field = manager.javaClass
                    .getDeclaredField("WIFI_AP_STATE_ENABLED")
                val value = field[manager] as Int
                if (state == value) {
                    return true
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }

            return false
        }

        fun start() {
            // Set before submitting so both loops pass their first running check.
            running = true
            DeviceUtils.threadPool10.execute(createSendRunnable())
            DeviceUtils.threadPool10.execute(createPruneRunnable())
        }

        /**
         * 接收广播之后，定时清除数据
         */
        private fun createPruneRunnable(): Runnable {
            return Runnable {
                try {
                    while (running) {
                        broadcastOnce()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Each pass sleeps a second, then marks as deleted, reports and removes every device whose
         * time is more than 5000 ms old; a device last heard at 10000 ms survives a check at 15000
         * and goes at the first check after that.
         */
        private fun broadcastOnce() {
            Thread.sleep(1000)
            if (devices.isEmpty()) return
            devices.forEach { device ->
                if (System.currentTimeMillis() - device.time > 1000 * 5) {
                    device.deleted = true
                    action.onDeviceUpdated(device)
                    devices.remove(device)
                }
            }
        }

        fun stop() {
            // Only clears the flag: the sender exits after its current round, closing its socket,
            // and the pruner after its next pass.
            running = false
        }
    }

    private inner class UdpListener(private val action: UdpCallback) {

        private val tag = UdpListener::class.java.simpleName

        private var running = false

        private fun createRunnable(): Runnable {
            return Runnable { runListener(this) }
        }

        private fun runListener(udpListener: UdpListener) {
            try {
                udpListener.receiveLoop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Throws(Exception::class)
        private fun receiveLoop() {
            // Created unbound so reuseAddress can be set before binding port 1234.
            val newSocket = DatagramSocket(null)
            newSocket.reuseAddress = true
            newSocket.bind(InetSocketAddress(DeviceUtils.bindAddress, 1234))
            // Publishing it in the outer field is what lets sendPacket use it, so outgoing packets
            // leave from port 1234.
            socket = newSocket
            val buf = ByteArray(1024 * 128)
            while (running) {
                try {
                    // String(p.data) decodes the whole buffer, not just the received length, so
                    // zeroing first plus trim, which drops the trailing zero bytes, keeps
                    // leftovers of a longer earlier packet out of msg.
                    buf.fill(0)
                    val p = DatagramPacket(buf, buf.size)
                    socket?.receive(p)
                    val msg = String(p.data).trim { it <= ' ' }
                    handleMessage(msg, DeviceUtils.getAddressText(p.address))
                } catch (e: Exception) {
                    // Includes the exception thrown when stop closes the socket during receive;
                    // the loop then rechecks running.
                    e.printStackTrace()
                }
            }
            // Peers are forgotten and a null update signals the empty list; if stop already closed
            // the socket, closeSocket finds null and returns.
            closeSocket()
            devices.clear()
            action.onDeviceUpdated(null)
        }

        private fun closeSocket() {
            if (socket == null) return
            if (!socket!!.isClosed) socket?.close()
            socket?.disconnect()
            socket = null
        }

        @Throws(SocketException::class)
        private fun handleMessage(msg: String, remoteIp: String) {
            // Announcements are handled before the local-IP check; this device's own echoes are
            // filtered by id instead.
            if (msg.startsWith("MSG_DEVICE_ONLINE")) {
                val receiveDevice = FastSendMessages.parseDevice(msg, remoteIp)
                if (receiveDevice.id == FastSendConfig.deviceId) {
                    return
                }
                var newItem = true
                // return@forEach only skips the current element, so every stored entry with this
                // id gets the new IP and timestamp; refreshing a known peer triggers no callback.
                devices.forEach {
                    if (it.id == receiveDevice.id) {
                        newItem = false
                        it.ip = remoteIp
                        it.time = System.currentTimeMillis()
                        return@forEach
                    }
                }
                if (newItem) {
                    devices.add(receiveDevice)
                    action.onDeviceUpdated(receiveDevice)
                }
            } else {
                // Every other message coming from this device's own address is ignored.
                if (DeviceUtils.localIpAddress == remoteIp) {
                    return
                }
                if (msg.startsWith("MSG_DEVICE_IN_CHAT")) {
                    var rootDevice: Device? = null
                    // The labelled run lets the lambda stop at the first device with the sender's
                    // IP; unknown senders cause no update.
                    run getRootDevice@{
                        devices.forEach {
                            if (it.ip == remoteIp) {
                                rootDevice = it
                                return@getRootDevice
                            }
                        }
                    }
                    rootDevice?.let {
                        if (FastSendMessages.isDeviceInChat(msg)) {
                            it.connect()
                        } else {
                            it.disconnect()
                        }
                        action.onDeviceUpdated(it)
                    }

                } else if (msg.startsWith("MSG_SEND_FILE")) {
                    // Requests from unknown IPs are dropped.
                    val rootDevice = findDeviceByIp(remoteIp) ?: return
                    action.onSendFile(rootDevice, FastSendMessages.parseFileInfoList(msg))
                } else if (msg.startsWith("MSG_RECEIVE_FILE")) {
                    val rootDevice = findDeviceByIp(remoteIp) ?: return
                    action.onConnectionChanged(rootDevice, FastSendMessages.isReceiveFile(msg))
                }
            }
        }

        fun start() {
            if (running) {
                return
            }
            running = true
            DeviceUtils.threadPool10.execute(createRunnable())
        }

        fun stop() {
            running = false
            // Closing the socket unblocks a pending receive so the loop can see running is false.
            closeSocket()
        }

    }

    private class UdpSendThread(private val socket: DatagramSocket?, private val data: ByteArray, ip: String,
                                private val port: Int = 1234) :
        Thread() {
        /**
         * Resolved in the constructor on the caller's thread, so a resolution error surfaces from
         * sendPacket rather than inside run.
         */
        private val address: InetAddress? = InetAddress.getByName(ip)

        override fun run() {
            try {
                val packet = DatagramPacket(data, data.size, address, port)
                socket?.send(packet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
