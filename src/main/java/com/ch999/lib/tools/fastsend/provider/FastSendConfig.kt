/*
 * Holds process-wide settings for the fast-send feature and the UI hooks that the rest of it calls
 * through. configure stores the device id, the Realm configuration and an optional custom bridge.
 * Until it runs, deviceId is empty and realmConfig is null, so it must come before any code that
 * reads them. The bridge property returns the custom bridge when one is set and DefaultUiBridge
 * otherwise. DefaultUiBridge requests permissions through RxPermissions, shows dialogs through
 * ConfirmDialog, opens files through FileUtils and shows toasts through ToastUtils.
 */
package com.ch999.lib.tools.fastsend.provider

import android.Manifest
import android.app.Activity
import android.content.Context
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.utils.FileUtils
import com.ch999.lib.tools.fastsend.view.dialog.ConfirmDialog
import com.luck.picture.lib.utils.ToastUtils
import com.tbruyelle.rxpermissions.RxPermissions
import io.realm.RealmConfiguration
import java.util.UUID

object FastSendConfig {
    /**
     * A new random value is made when the object is first loaded, so it differs between process
     * runs unless something reassigns it.
     */
    var uuid: String = UUID.randomUUID().toString()
    var deviceId: String = ""
        private set
    var realmConfig: RealmConfiguration? = null
        private set

    private var customBridge: UiBridge? = null
    private val defaultBridge: UiBridge = DefaultUiBridge

    /**
     * The getter is evaluated on every read, so a bridge set by a later configure call takes
     * effect at once for all callers.
     */
    val bridge: UiBridge
        get() = customBridge ?: defaultBridge

    /**
     * Leaving out uiBridge also clears any custom bridge set earlier, so bridge falls back to the
     * default one.
     */
    fun configure(
        deviceId: String,
        config: RealmConfiguration,
        uiBridge: UiBridge? = null
    ) {
        this.deviceId = deviceId
        realmConfig = config
        customBridge = uiBridge
    }

    interface UiBridge {
        fun requestStoragePermission(
            activity: Activity,
            callBack: (Boolean) -> Unit
        )

        fun showConfirmDialog(
            context: Context,
            msg: String,
            okStr: String,
            okAction: () -> Unit
        )

        fun showChoiceDialog(
            context: Context,
            msg: String,
            okStr: String,
            noStr: String,
            action: (Boolean) -> Unit
        )

        fun openFileAt(context: Context, uris: List<FileInfo>, index: Int)
        fun showToast(context: Context, msg: String)
        fun requestLocationPermission(
            activity: Activity,
            callBack: (Boolean) -> Unit
        )

        fun openFile(context: Context, file: FileInfo)

        /**
         * Shows an image or a video.
         */
        fun openMedia(context: Context, file: FileInfo)
    }

    private object DefaultUiBridge : UiBridge {
        override fun requestStoragePermission(
            activity: Activity,
            callBack: (Boolean) -> Unit
        ) {
            // RxPermissions emits true only when both permissions are granted, and the callback
            // receives that single Boolean.
            RxPermissions(activity)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { aBoolean -> callBack(aBoolean) }
        }

        override fun showConfirmDialog(
            context: Context,
            msg: String,
            okStr: String,
            okAction: () -> Unit
        ) {
            // ConfirmDialog expects a Boolean callback, so the no-argument okAction is wrapped in
            // OkCallbackAdapter, and an empty cancel text is passed.
            ConfirmDialog.show(
                context = context,
                msg = msg,
                okText = okStr,
                cancelText = "",
                callback = OkCallbackAdapter(okAction)
            )
        }

        override fun showChoiceDialog(
            context: Context,
            msg: String,
            okStr: String,
            noStr: String,
            action: (Boolean) -> Unit
        ) {
            ConfirmDialog.show(context, msg, okStr, noStr, action)
        }

        override fun openFileAt(context: Context, uris: List<FileInfo>, index: Int) {
            // index must lie within uris, or the list lookup throws IndexOutOfBoundsException;
            // only that one entry is opened.
            FileUtils.openFile(context, uris[index])
        }

        override fun showToast(context: Context, msg: String) {
            ToastUtils.showToast(context, msg)
        }

        override fun requestLocationPermission(
            activity: Activity,
            callBack: (Boolean) -> Unit
        ) {
            RxPermissions(activity)
                .request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe { aBoolean -> callBack(aBoolean) }
        }

        override fun openFile(context: Context, file: FileInfo) {
            FileUtils.openFile(context, file)
        }

        // FileUtils.openFile hands images and videos here, so this opens them in a viewer app
        // rather than going back through openFile.
        override fun openMedia(context: Context, file: FileInfo) {
            FileUtils.openWithIntent(context, file)
        }
    }
}
