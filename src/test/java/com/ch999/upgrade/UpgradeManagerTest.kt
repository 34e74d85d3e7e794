/*
 * Checks UpgradeManager's update check against a MockWebServer. The installed versionName is
 * forced to 2.9.0, and each test queues one upgrade answer with a chosen version, so the
 * callback's flag tells whether an upgrade was offered. The tests expect version names to be
 * compared by their numbers, so 2.10.0 beats 2.9.0 and a trailing suffix is ignored. An offered
 * upgrade starts the upgrade activity, whose title joins the answer's title and version. The
 * server address is set before init and cleared after each test.
 */
package com.ch999.upgrade

import android.os.Looper
import android.widget.TextView
import com.scorpio.baselib.http.HttpRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpgradeManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun installedVersion() {
        // The shadow package info is what the app reads as its own version, so every check
        // compares against 2.9.0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.9.0"
        System.setProperty(HttpRequest.BACKEND_PROPERTY, server.url("/").toString())
        UpgradeManager.init("shop")
    }

    @After
    fun stopServer() {
        // Clearing the property stops later tests from sending requests to this server after it
        // has been shut down.
        System.clearProperty(HttpRequest.BACKEND_PROPERTY)
        server.shutdown()
    }

    /**
     * Returns null if no callback came within 750 polls (about 15 s), so a missing answer fails
     * the equality check instead of hanging. Otherwise it returns the flag that was passed to the
     * callback.
     */
    private fun check(versionName: String): Boolean? {
        // One queued body per check: MockWebServer answers requests in order, so a second check
        // inside one test would need its own enqueue.
        server.enqueue(MockResponse().setBody(
            """{"code":0,"data":{"title":"发现新版本","versionName":"$versionName","description":"修复问题",""" +
                """"confirm":"立即更新","cancel":"以后再说","url":"https://m.shop.example/shop.apk"}}"""
        ))
        var found: Boolean? = null
        UpgradeManager.checkUpdate(app, isAuto = false) { found = it }
        for (i in 0 until 750) {
            // The looper is idled before each test of the flag, so a callback that was already
            // posted is seen without a sleep first.
            shadowOf(Looper.getMainLooper()).idle()
            if (found != null) break
            Thread.sleep(20)
        }
        return found
    }

    @Test
    fun minorVersionTenIsOfferedOverNineAndShown() {
        assertEquals(true, check("2.10.0"))
        val request = server.takeRequest()
        // The AppId query comes from the name given to init in the setup.
        assertEquals("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2?AppId=shop", request.path)
        assertEquals("Android/15", request.getHeader("Platform"))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(JiujiUpgradeActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(JiujiUpgradeActivity::class.java, intent).setup().get()
        // The title is the answer's title followed directly by its versionName, with no separator.
        assertEquals("发现新版本2.10.0", activity.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("立即更新", activity.findViewById<TextView>(R.id.btn_confirm).text)
    }

    @Test
    fun aVersionNameWithASuffixIsComparedByItsNumbers() {
        assertEquals(true, check("2.10.0-beta"))
    }

    @Test
    fun sameVersionIsNotOffered() {
        assertEquals(false, check("2.9.0"))
        // When the version is the same, no activity is started at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
