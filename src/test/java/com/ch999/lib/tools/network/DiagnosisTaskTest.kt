package com.ch999.lib.tools.network

import android.os.Looper
import com.ch999.lib.tools.function.network.diagnosis.task.DiagnosisListener
import com.ch999.lib.tools.function.network.diagnosis.task.DiagnosisTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiagnosisTaskTest {

    @Test
    fun reportsEachStepAndTheWholeReportOnTheMainThread() {
        val logs = mutableListOf<String>()
        val results = mutableListOf<String>()
        val task = DiagnosisTask(RuntimeEnvironment.getApplication(), "shop", object : DiagnosisListener {
            override fun onLog(log: String) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                logs.add(log)
            }

            override fun onResult(result: String) {
                results.add(result)
            }

            override fun onError(e: Exception) = throw AssertionError(e)
        })
        task.setHost("localhost")

        Thread(task.getTask()).apply { start(); join(20_000) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("开始诊断: localhost", logs.first())
        assertTrue(logs.any { it.startsWith("DNS解析") && it.contains("127.0.0.1") })
        assertTrue(logs.any { it.startsWith("TCP连接 1") })
        assertEquals("诊断结束", logs.last())
        assertEquals(logs.joinToString("\n", postfix = "\n"), results.single())
    }
}
