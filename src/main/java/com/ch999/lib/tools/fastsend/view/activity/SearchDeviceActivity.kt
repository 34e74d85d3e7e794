/*
 * Scans for nearby devices on a RadarView and shows this phone's model together with its current
 * network. Service callbacks about devices map onto radar target calls: show, update, remove or
 * clear. Starting the radar checks the location service and the location permission. Once both
 * pass, it registers a connectivity receiver, refreshes the status line and calls
 * serviceHelper.acceptTransfers. Stopping the radar calls rejectTransfers. The receiver is
 * registered at most once, tracked by receiverRegistered, and unregistered in onDestroy. A tips
 * dialog appears on first use, and declining it closes the screen.
 */
package com.ch999.lib.tools.fastsend.view.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.lib.jiujicache.SpCache
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.databinding.ActivitySearchDeviceBinding
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import com.ch999.lib.tools.fastsend.utils.FastSendMessages
import com.ch999.lib.tools.fastsend.view.dialog.ConfirmDialog
import com.ch999.lib.tools.fastsend.view.widget.RadarView
import com.google.gson.Gson
import app.annotation.ParamTransfer
import app.annotation.ResourceName
import java.util.Locale

@ResourceName(value = "kuaichuan")
@ParamTransfer(value = ["app/native/tools/fastSend"])
class SearchDeviceActivity : BaseActivity() {

    private var _binding: ActivitySearchDeviceBinding? = null
    private val binding get() = _binding!!

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which Android rejects with an exception.
     */
    private var receiverRegistered = false
    /**
     * Any connectivity or Wi-Fi change simply redraws the status line.
     */
    private val networkReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                refreshNetworkStatus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySearchDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        showFirstUseTips()
        // At startup the receiver is registered only if location is on and permission is already
        // granted. Otherwise registration waits until the user starts scanning.
        if (DeviceUtils.isLocationEnabled(this)
            && DeviceUtils.hasLocationPermission(this)
        ) {
            registerReceiver()
            refreshNetworkStatus()
        }
    }

    override fun onDestroy() {
        // Stops the radar if it is still scanning before the screen goes away.
        if (binding.radarView.running) {
            binding.radarView.setScanning(false)
        }
        if (receiverRegistered) {
            unregisterReceiver(networkReceiver)
        }
        super.onDestroy()
    }

    override fun onDeviceConnected(item: Device) {
        binding.radarView.showTarget(item)
    }

    override fun onDevicesCleared() {
        binding.radarView.clearTargets()
    }

    override fun onDeviceDisconnected(item: Device) {
        binding.radarView.updateTarget(item)
    }

    override fun onTransferRequested(
        device: Device,
        fileInfoList: FileInfoList,
        sequence: Int
    ) {
        // When the sequence is valid and the device has a new message, its radar target shows
        // the new-message icon.
        if (FastSendMessages.isValidState(sequence) && device.hasNewMsg) {
            onDeviceDisconnected(device)
        }
    }

    override fun onDeviceUpdated(item: Device) {
        binding.radarView.removeTarget(item)
    }

    private fun refreshNetworkStatus() {
        val connectivityManager = getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // The status text is built as the separator plus one label.
        var price = " · "
        var isNetworkDisconnected = false
        // There are three cases. No active or connected network gives the disconnected label, a
        // non-Wi-Fi network gives the mobile label, and Wi-Fi gives the SSID.
        price += if (networkInfo == null || !networkInfo.isConnected) {
            isNetworkDisconnected = true
            "网络断开"
        } else if (networkInfo.type != ConnectivityManager.TYPE_WIFI) {
            "移动网络"
        } else {
            val wifiManager = applicationContext.getSystemService(
                Context.WIFI_SERVICE
            ) as WifiManager
            var ssid = wifiManager.connectionInfo.ssid
            // Android reports the placeholder "<unknown ssid>" when the name is unavailable, and a
            // generic Wi-Fi label is shown instead.
            if (ssid.lowercase(Locale.ROOT) != "<unknown ssid>") {
                if (ssid.startsWith("\"")) {
                    if (ssid.endsWith("\"")) {
                        // Quotes are stripped only when both ends have them, so "\"Home\"" becomes
                        // Home, while a lone leading quote is kept.
                        ssid = ssid.substring(1, ssid.length - 1)
                    }
                }
                ssid
            } else {
                "WiFi连接"
            }
        }
        if (isNetworkDisconnected) {
            // Show the trailing disconnected status in red
            val errorSpannable = SpannableStringBuilder(DeviceUtils.deviceModel)
            errorSpannable.append(price)
            // The colored span covers the last 5 characters of " · " plus the 4-character label,
            // that is, the space before the label and the label itself, leaving the dot uncolored.
            errorSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(
                    this,
                    com.ch999.oa.base.resource.R.color.c_f21c1c
                )),
                errorSpannable.length - 5,
                errorSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvDeviceInfo.text = errorSpannable
        } else {
            binding.tvDeviceInfo.text = "${DeviceUtils.deviceModel}$price"
        }
    }

    private fun initViews() {
        applyStatusBar(colorId = R.color.transparent)
        // In dark mode the title background is made nearly transparent.
        binding.viewTitleBg.alpha = if (isDarkMode()) 0.1f else 1f
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.btnReceived.setOnClickListener(::onReceivedListClicked)
        binding.btnWhiteList.setOnClickListener(::onWhiteListClicked)
        binding.radarView.radarListener = object : RadarView.RadarListener {
            override fun onScanningChanged(running: Boolean) {
                // The radar's start or stop toggle drives the permission checks and whether
                // transfers are accepted.
                toggleScanning(running)
            }

            override fun onDeviceSelected(data: Device) {
                val intent = Intent(this@SearchDeviceActivity, DeviceChatActivity::class.java)
                // The selected device is passed to the chat screen as a JSON string under the
                // "device" extra.
                intent.putExtra("device", Gson().toJson(data))
                startActivity(intent)
            }
        }
        binding.tvSearchTips.setOnClickListener(::onTransferTipsClicked)
    }

    private fun showFirstUseTips() {
        val key = "KEY_KUAICHUAN_TIPS"
        // The flag is written only when the user accepts, so the tips dialog reappears until then.
        if (SpCache.getBoolean(key, false)) return
        val tips = getString(R.string.text_device_file_transfer_tips)
        ConfirmDialog.show(this, tips, "开始使用", "退出") {
            if (it) {
                SpCache.putBoolean(key, true)
            } else {
                // Declining the first-use tips leaves the screen.
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun checkLocationAndScan() {
        // If location services are off, the user is sent to system settings and no permission
        // request is made this time.
        if (!DeviceUtils.isLocationEnabled(this)) {
            FastSendConfig.bridge.showChoiceDialog(this,
                "请开启定位服务，否则无法扫描周边设备",
                "去开启", "取消") {
                if (it) startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            return
        }
        FastSendConfig.bridge.requestLocationPermission(this) {
            if (it) {
                // If the receiver was registered in onCreate, this call returns early.
                registerReceiver()
                refreshNetworkStatus()
                serviceHelper.acceptTransfers()
            } else {
                // When permission is denied, the user is offered the app settings page. Scanning
                // is not started.
                FastSendConfig.bridge.showChoiceDialog(this,
                    "请开启定位权限，否则无法扫描周边设备",
                    "去开启", "取消") { enabled ->
                    if (enabled) {
                        DeviceUtils.openAppSettings(this)
                    }
                }
            }
        }
    }

    private fun toggleScanning(running: Boolean) {
        if (running) {
            checkLocationAndScan()
        } else {
            // Stopping rejects transfers but leaves the network receiver registered.
            serviceHelper.rejectTransfers()
        }
    }

    private fun registerReceiver() {
        if (receiverRegistered) return
        receiverRegistered = true
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(networkReceiver, intentFilter)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onReceivedListClicked(view: View) {
        startActivity(Intent(this, ReceivedFileListActivity::class.java))
    }

    private fun onWhiteListClicked(view: View) {
        startActivity(Intent(this, WhiteListDeviceActivity::class.java))
    }

    private fun onTransferTipsClicked(v: View) {
        // Shows the same tips with a single button and does not touch the first-use flag.
        ConfirmDialog.show(
            this,
            getString(R.string.text_device_file_transfer_tips),
            "确定"
        )
    }
}
