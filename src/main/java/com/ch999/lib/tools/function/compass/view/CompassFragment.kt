/*
 * Drives the compass screen from two sensor listeners and one location read. Rotation-vector
 * readings become an Azimuth for the dial. Pressure readings go straight to the pressure text and
 * set hasBarometer, which decides whether showLocation may overwrite that text with an altitude
 * estimate. loadLocation runs from initData and again from the host activity once permission is
 * granted, so it checks context, view and permission before touching the binding.
 */
package com.ch999.lib.tools.function.compass.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ch999.lib.tools.base.fragment.BaseViewBindingFragment
import com.ch999.lib.tools.base.helper.BaseSensorHelper
import com.ch999.lib.tools.function.compass.model.Azimuth
import com.ch999.lib.tools.function.compass.model.repository.CompassRepository
import com.ch999.lib.tools.function.compass.util.CompassFormatter
import com.ch999.lib.tools.function.databinding.FragmentCompassBinding

/**
 * The compass: the dial follows the rotation sensor, the barometer gives the pressure, and the
 * last known location gives coordinates, altitude, speed and, from the web API, the address.
 */
class CompassFragment : BaseViewBindingFragment<FragmentCompassBinding>() {

    private val repository = CompassRepository()
    /**
     * False until the first pressure event and never reset, so once a barometer reading arrives
     * the altitude estimate is skipped.
     */
    private var hasBarometer = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCompassBinding =
        FragmentCompassBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        val context = requireContext()
        object : BaseSensorHelper(context, viewLifecycleOwner, Sensor.TYPE_ROTATION_VECTOR) {
            // Reused buffers for a 3×3 rotation matrix and for azimuth, pitch and roll in radians,
            // so no arrays are allocated per event.
            private val rotation = FloatArray(9)
            private val orientation = FloatArray(3)

            override fun onValuesChanged(values: FloatArray) {
                SensorManager.getRotationMatrixFromVector(rotation, values)
                SensorManager.getOrientation(rotation, orientation)
                // orientation[0] is the azimuth in -π..π radians, and Azimuth wraps the degrees:
                // -π/2 becomes -90, then 270, which is shown as west.
                binding.compassView.setAzimuth(Azimuth(Math.toDegrees(orientation[0].toDouble()).toFloat()))
            }

            override fun onSensorUnavailable() {
                logError("设备不支持方向传感器")
            }
        }.register()
        object : BaseSensorHelper(context, viewLifecycleOwner, Sensor.TYPE_PRESSURE) {
            override fun onValuesChanged(values: FloatArray) {
                hasBarometer = true
                binding.pressureText.text = CompassFormatter.formatPressure(values[0].toDouble())
            }
        }.register()
    }

    override fun initData() {
        super.initData()
        loadLocation()
    }

    @SuppressLint("MissingPermission")
    fun loadLocation() {
        val context = context ?: return
        if (view == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = ContextCompat.getSystemService(context, LocationManager::class.java) ?: return
        // Asks each enabled provider for its last fix and keeps the newest by time; with no stored
        // fix anywhere the method returns, and nothing is shown or requested.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        showLocation(location)
        loadWithLoading {
            handleResult(repository.requestLocationInfo(location.longitude, location.latitude)).onSuccess {
                binding.addressText.text = it.address.orEmpty()
            }
        }
    }

    private fun showLocation(location: Location) {
        binding.coordinateText.text =
            "${CompassFormatter.formatDms(location.latitude)}  ${CompassFormatter.formatDms(location.longitude)}"
        binding.altitudeText.text = "海拔 ${CompassFormatter.formatValue(location.altitude)}m"
        binding.speedText.text = CompassFormatter.formatSpeed(location.speed)
        // If the location comes before the first pressure event, the estimate shows until a sensor
        // reading replaces it.
        if (!hasBarometer) {
            binding.pressureText.text = CompassFormatter.formatPressure(CompassFormatter.pressureAtAltitude(location.altitude))
        }
    }
}
