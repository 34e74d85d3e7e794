/*
 * Screen that diagnoses one typed host through DiagnosisTask and shows the progress. The start
 * button trims the host, cancels any earlier task, clears the log and result views and starts a
 * new task on a thread named network-diagnosis. The activity is the task's DiagnosisListener, so
 * onLog, onResult and onError update its views, and onDestroy cancels the task still held.
 */
package com.ch999.lib.tools.function.network.diagnosis.view

import android.os.Bundle
import android.telephony.TelephonyManager
import android.widget.EditText
import android.widget.TextView
import app.annotation.ParamTransfer
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.compass.util.AppInfo
import com.ch999.lib.tools.function.network.diagnosis.task.DiagnosisListener
import com.ch999.lib.tools.function.network.diagnosis.task.DiagnosisTask
import config.ConfigPrefs

/**
 * Network diagnosis: the host typed in is diagnosed by [DiagnosisTask] on a worker thread; its
 * log lines show as they come, then the whole report, or the task's error.
 */
@ParamTransfer("app/native/tools/function/network")
class NetworkDiagnosisActivity : BaseActivity(), DiagnosisListener {

    private lateinit var log: TextView
    private lateinit var result: TextView
    private lateinit var state: TextView
    /**
     * Only the latest task is held, so a new start() or onDestroy can cancel it.
     */
    private var task: DiagnosisTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tools_activity_network_diagnosis)
        log = findViewById(R.id.diagnosis_log)
        result = findViewById(R.id.diagnosis_result)
        state = findViewById(R.id.diagnosis_state)
        val host = findViewById<EditText>(R.id.diagnosis_host)
        findViewById<TextView>(R.id.diagnosis_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.diagnosis_start).setOnClickListener { start(host.text.toString().trim()) }
    }

    private fun start(host: String) {
        // An empty or all-space host starts nothing and leaves the previous output on screen.
        if (host.isEmpty()) return
        task?.cancel()
        log.text = ""
        result.text = ""
        state.setText(R.string.tools_diagnosis_running)
        task = DiagnosisTask(application, AppInfo.getAppName(this), this).apply {
            setHost(host)
            setAppCode(packageName)
            setUid(ConfigPrefs.getString("userId", ""))
            // The network operator's name from the telephony service is what the report shows as
            // the carrier.
            setCarrier((getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName)
            Thread(getTask(), "network-diagnosis").start()
        }
    }

    override fun onLog(log: String) {
        // Appends rather than replaces, so lines build up until the next start() clears them.
        this.log.append(log + "\n")
    }

    override fun onResult(result: String) {
        state.setText(R.string.tools_diagnosis_done)
        this.result.text = result
    }

    override fun onError(e: Exception) {
        // The error replaces the running state text; an exception with no message shows its
        // toString() instead.
        state.text = e.message ?: e.toString()
    }

    override fun onDestroy() {
        task?.cancel()
        super.onDestroy()
    }
}
