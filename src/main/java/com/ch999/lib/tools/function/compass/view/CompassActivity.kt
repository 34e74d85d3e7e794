/*
 * Hosts CompassFragment and asks for fine location when the screen is initialized; once the
 * permission is granted, the first fragment, if it is a CompassFragment, reloads its location.
 */
package com.ch999.lib.tools.function.compass.view

import android.Manifest
import androidx.fragment.app.Fragment
import app.annotation.ParamTransfer
import com.ch999.lib.tools.base.fragment.CommonFragmentActivity
import com.ch999.lib.tools.base.helper.permission.PermissionRequest

@ParamTransfer("app/native/tools/function/compass")
class CompassActivity : CommonFragmentActivity() {

    private val locationPermission = PermissionRequest(
        activity = this,
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        onDeny = { showMessage("请前往设置-系统权限管理中打开定位权限") },
        onGranted = { (supportFragmentManager.fragments.firstOrNull() as? CompassFragment)?.loadLocation() }
    )

    override fun createFragment(): Fragment = CompassFragment()

    /**
     * The fragment's own first load returns early without the permission, so the grant callback
     * supplies the later load.
     */
    override fun onInitialized() {
        super.onInitialized()
        locationPermission.request()
    }
}
