/*
 * Collects device-level helpers for networking, threading and Android location checks. The network
 * properties read the device's interfaces or the system properties each time they are accessed.
 * The two fixed thread pools are created once, when the object is first used, and are shared by
 * every caller. The context-based methods check location permissions, check whether location is
 * switched on, and open the app's system settings page.
 */
package com.ch999.lib.tools.fastsend.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DeviceUtils {

    // 设备上的手机型号
    val deviceModel: String = Build.MODEL

    // 第一个非回环的 IPv4 地址，没有则为空字符串
    @get:Throws(SocketException::class)
    val localIpAddress: String
        get() = NetworkInterface.getNetworkInterfaces().asSequence().flatMap {
            // Every address on every interface is flattened into one sequence before loopback and
            // non-IPv4 entries are filtered out. The first remaining address is used, or an empty
            // string if none are left.
            it.inetAddresses.asSequence()
        }.filter {
            !it.isLoopbackAddress
        }.filter { inetAddress ->
            inetAddress is Inet4Address
        }.firstOrNull()?.hostAddress.orEmpty()

    // 收发所用的本机地址：系统属性 fastsend.host（如在一台机器上用 127.0.0.x 运行多个实例），未设置时为全部网卡
    val bindAddress: InetAddress?
        get() = System.getProperty("fastsend.host")?.let { InetAddress.getByName(it) }

    // 上线广播的目标地址：系统属性 fastsend.broadcast，未设置时为 255.255.255.255
    val broadcastAddress: String
        get() = System.getProperty("fastsend.broadcast", "255.255.255.255")

    /**
     * True from Android 10 (API 29) upward.
     */
    val isAndroidQOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Six threads exist for the life of the process, and extra tasks wait in the pool's queue.
     */
    val threadPool6: ExecutorService = Executors.newFixedThreadPool(6)

    // 最多10线程池
    val threadPool10: ExecutorService = Executors.newFixedThreadPool(10)

    /**
     * Each call creates a separate executor, so the caller owns it and must shut it down.
     */
    fun createSingleThreadExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    @JvmStatic
    fun getAddressText(inetAddress: InetAddress): String {
        // InetAddress.toString gives "hostname/literal", with the hostname possibly empty. Taking
        // the text after the last slash leaves only the numeric address.
        val inetText = inetAddress.toString()
        return inetText.substring(inetText.lastIndexOf("/") + 1)
    }

    fun openAppSettings(context: Context) {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // NEW_TASK is needed because the context may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", context.packageName, null)
        }

        // A failure to open the settings screen is only printed, and the caller is not told.
        try {
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when both the coarse and the fine location permissions are granted.
     */
    fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS provider or the network provider being enabled is enough to count
        // location as on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
