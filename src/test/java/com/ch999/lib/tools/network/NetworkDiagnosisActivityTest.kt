/*
 * Drives the network diagnosis screen against two hosts. The first is the loopback address,
 * reached by opening the screen from the tools hub. The second is a name under the reserved
 * .invalid domain, which never resolves. A shared helper types the host, presses start and polls
 * the main looper until a given condition holds, and the assertions then read the log, result and
 * state texts.
 */
package com.ch999.lib.tools.network

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.network.diagnosis.view.NetworkDiagnosisActivity
import com.ch999.lib.tools.view.Ch999ToolsActivity
import com.scorpio.mylib.Routers
import config.ConfigPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkDiagnosisActivityTest {

    /**
     * Polls up to 4000 times with 10 ms sleeps, about 40 s, and returns as soon as done is true.
     * On timeout it returns silently, so the callers assert afterwards.
     */
    private fun diagnose(activity: NetworkDiagnosisActivity, host: String, done: () -> Boolean) {
        activity.findViewById<EditText>(R.id.diagnosis_host).setText(host)
        activity.findViewById<TextView>(R.id.diagnosis_start).performClick()
        for (i in 0 until 4000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theToolsHubOpensTheDiagnosisWhichShowsTheLogAndResultOfAHost() {
        val hub = Robolectric.buildActivity(Ch999ToolsActivity::class.java,
            Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/tools/overviews")).setup().visible().get()
        // Page 1 holds the functions list. Switching without smooth scroll and then idling lets
        // the list's rows be built.
        hub.findViewById<ViewPager2>(R.id.tools_pager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = hub.findViewById<LinearLayout>(R.id.tools_function_list)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "网络诊断" }.performClick()
        // Clicking the row only records the start; the diagnosis activity is built below from that
        // intent.
        val opened = shadowOf(hub).nextStartedActivity
        assertEquals(NetworkDiagnosisActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(NetworkDiagnosisActivity::class.java, opened).setup().get()
        val result = activity.findViewById<TextView>(R.id.diagnosis_result)
        // User id and operator name are set before diagnosing because the result report is
        // expected to include both.
        ConfigPrefs.putString("userId", "7")
        shadowOf(activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkOperatorName("中国移动")

        diagnose(activity, "127.0.0.1") { result.text.isNotEmpty() }

        val log = activity.findViewById<TextView>(R.id.diagnosis_log).text.toString()
        // Passing the log as the message shows it when the check fails. It must open with the
        // start line for the host and record the DNS step and a first TCP connection.
        assertTrue(log, log.startsWith("开始诊断: 127.0.0.1\n") && log.contains("DNS解析") && log.contains("TCP连接 1"))
        assertTrue(result.text.endsWith("诊断结束\n"))
        assertTrue(result.text.toString(), result.text.contains("用户: 7\n") && result.text.contains("运营商: 中国移动\n"))
        assertEquals("诊断完成", activity.findViewById<TextView>(R.id.diagnosis_state).text.toString())
    }

    @Test
    fun aHostThatCantBeResolvedShowsTheTasksError() {
        val activity = Robolectric.buildActivity(NetworkDiagnosisActivity::class.java,
            Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/tools/function/network")).setup().get()
        val state = activity.findViewById<TextView>(R.id.diagnosis_state)

        // A .invalid name can't resolve, so the task fails at DNS. The run counts as done once the
        // state text names the host.
        diagnose(activity, "no-such-host.invalid") { state.text.contains("no-such-host.invalid") }

        assertTrue(state.text.toString(), state.text.contains("no-such-host.invalid"))
        assertTrue(activity.findViewById<TextView>(R.id.diagnosis_log).text.contains("DNS解析失败"))
        // A failed run leaves the result text empty.
        assertEquals("", activity.findViewById<TextView>(R.id.diagnosis_result).text.toString())
    }
}
