/*
 * Runs a microphone level test on one screen's binding. The button stops a running test or calls
 * requestPermission; the caller then calls onRecordPermissionGranted(), which opens an AudioRecord
 * at 16 kHz mono 16-bit and starts a reader thread. That thread posts each buffer's peak through
 * ThreadUtils.post to showAmplitude(). It stops and releases the recorder once recording is false
 * or it is no longer recordThread. stop() only changes that state, so the thread ends by itself.
 */
package com.ch999.lib.tools.function.recorder.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.ch999.lib.common.util.ThreadUtils
import com.ch999.lib.tools.base.util.MessageUtils
import com.ch999.lib.tools.function.databinding.ActivityRecorderDetectBinding
import kotlin.math.abs

/**
 * The microphone test: while it runs, each buffer read from the microphone adds its peak, 0..1, to
 * the wave and shows it as a percentage.
 */
class RecorderDetectHelper(
    private val activity: Activity,
    private val binding: ActivityRecorderDetectBinding,
    private val requestPermission: () -> Unit
) {
    private companion object {
        const val SAMPLE_RATE = 16000
    }

    @Volatile
    private var recording = false
    @Volatile
    private var recordThread: Thread? = null

    fun init() {
        binding.detectButton.setOnClickListener {
            if (recording) stop() else requestPermission()
        }
    }

    fun onRecordPermissionGranted() {
        if (!recording) start()
    }

    @SuppressLint("MissingPermission")
    private fun start() {
        // Floored at 1024 bytes, which also replaces a negative error code from getMinBufferSize.
        val bufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        ).coerceAtLeast(1024)
        val record = runCatching {
            AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize
            ).also { it.startRecording() }
        }.getOrNull()
        // Both a throwing constructor and a recorder that never reached the recording state end
        // here; only the second has an object to release.
        if (record == null || record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            record?.release()
            MessageUtils.showText(activity, "麦克风打开失败")
            return
        }
        recording = true
        binding.soundWave.clearAmplitudes()
        binding.detectButton.text = "停止检测"
        recordThread = Thread {
            // Half the byte size because each 16-bit sample takes two bytes, e.g. 1280 bytes give
            // 640 samples.
            val buffer = ShortArray(bufferSize / 2)
            // The identity check lets a stop followed by a quick restart end the old thread even
            // though recording is true again.
            while (recording && recordThread === Thread.currentThread()) {
                val read = record.read(buffer, 0, buffer.size)
                // Zero or a negative error code gives no samples, and the loop reads again.
                if (read <= 0) continue
                var peak = 0
                for (i in 0 until read) peak = maxOf(peak, abs(buffer[i].toInt()))
                // A peak of 16384 gives 0.5, shown as 50%; the sample -32768 gives exactly 1.
                val amplitude = (peak / 32768f).coerceIn(0f, 1f)
                ThreadUtils.post { showAmplitude(amplitude) }
            }
            record.stop()
            record.release()
        }
        recordThread?.start()
    }

    private fun showAmplitude(amplitude: Float) {
        // Drops values posted just before a stop, so the wave and label stay as they were after
        // stop().
        if (!recording) return
        binding.soundWave.addAmplitude(amplitude)
        binding.levelText.text = "${(amplitude * 100).toInt()}%"
    }

    private fun stop() {
        recording = false
        // Clearing the field also ends the old thread's loop through its identity check.
        recordThread = null
        binding.detectButton.text = "开始检测"
    }

    /**
     * Back while recording only stops the test.
     */
    fun handleBackPressed(): Boolean {
        if (!recording) return false
        stop()
        return true
    }
}
