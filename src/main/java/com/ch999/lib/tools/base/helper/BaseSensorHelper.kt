/*
 * Feeds readings of one sensor type to subclass hooks while tied to a lifecycle. register fetches
 * the SensorManager and starts observing. Each onResume re-registers the listener at the fastest
 * rate, onPause only calls the onPauseSensor hook, and onDestroy unregisters before the observer
 * is removed. Readings reach onValuesChanged only for the configured type.
 */
package com.ch999.lib.tools.base.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.ch999.lib.tools.base.util.MessageUtils

open class BaseSensorHelper constructor(
    private val context: Context, lifecycleOwner: LifecycleOwner, private val sensorType: Int
) : BaseLifecycleHelper(lifecycleOwner), SensorEventListener {

    private var sensorManager: SensorManager? = null

    protected fun getContext(): Context {
        return context
    }

    protected fun getSensorManager(): SensorManager? {
        return sensorManager
    }

    protected fun getSensorType(): Int {
        return sensorType
    }

    protected fun setSensorManager(sensorManager: SensorManager?) {
        this.sensorManager = sensorManager
    }

    override fun register() {
        // The manager is fetched only here, before observing starts: an owner that is already
        // resumed calls onResume (registerSensor) from within super.register().
        sensorManager = ContextCompat.getSystemService(context, SensorManager::class.java)
        super.register()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == sensorType) {
            event.values?.let {
                onValuesChanged(it)
            }
        }

    }

    protected open fun onValuesChanged(values: FloatArray) {

    }

    protected open fun unregisterSensor(sensor: Sensor) {
        sensorManager?.unregisterListener(this)
    }

    protected open fun logError(message: String) {
        MessageUtils.showText(context, message)
    }

    protected open fun onSensorUnavailable() {

    }

    protected open fun registerSensor() {
        // A missing manager and a device without this sensor type both end here, reported through
        // onSensorUnavailable instead of registering.
        val sensor = sensorManager?.getDefaultSensor(sensorType) ?: run {
            onSensorUnavailable()
            return
        }
        // Pausing does not unregister, so the previous registration is cleared first, which keeps
        // repeated resumes from stacking listeners. unregisterListener without a sensor removes
        // this listener from every sensor.
        unregisterSensor(sensor)
        // registerListener returns false on failure, and that case is shown through logError.
        val registered = sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST) ?: true
        if (!registered) {
            logError("registerListener $sensorType 失败")
        }
    }

    protected open fun onPauseSensor() {

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onPauseSensor()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        registerSensor()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering here stops readings even if no pause hook did so.
        sensorManager?.unregisterListener(this)
        super.onDestroy(owner)
    }
}
