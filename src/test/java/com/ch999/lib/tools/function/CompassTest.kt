/*
 * Checks the compass's formatting helpers, then tests the compass screen end to end under
 * Robolectric. Before the activity is built, the screen test registers shadow rotation-vector and
 * pressure sensors, grants fine location and seeds a last known GPS fix. It also points the HTTP
 * backend property at a local mock server that answers one address request. It then feeds sensor
 * events and drives the main looper so the heading, pressure, coordinates and fetched address can
 * appear. Last, it tears the activity down and sends one more reading.
 */
package com.ch999.lib.tools.function

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import com.ch999.lib.tools.function.compass.util.CompassFormatter
import com.ch999.lib.tools.function.compass.view.CompassActivity
import com.scorpio.baselib.http.HttpRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CompassTest {

    @Test
    fun formatsReadingsAndPressureAtAltitude() {
        // Altitude 0 gives the sea-level pressure, formatted to one decimal with an hPa suffix.
        assertEquals("1013.2hPa", CompassFormatter.formatPressure(CompassFormatter.pressureAtAltitude(0.0)))
        // 1000 m must come out at about 898.75 hPa, within 0.01.
        assertEquals(898.75, CompassFormatter.pressureAtAltitude(1000.0), 0.01)
        // -12.5° splits into 12 degrees and 30 minutes; the sign stays on the degrees and the
        // seconds are 0.
        assertEquals("-12°30'0\"", CompassFormatter.formatDms(-12.5))
        // Speed is rounded to one decimal, so 3.26 becomes 3.3.
        assertEquals("3.3m/s", CompassFormatter.formatSpeed(3.26f))
        // Plain values are rounded to five decimals, so 12.3456789 becomes 12.34568.
        assertEquals("12.34568", CompassFormatter.formatValue(12.3456789))
    }

    @Test
    fun screenTurnsTheDialToTheSensorsAzimuthAndShowsThePlace() {
        val app = RuntimeEnvironment.getApplication()
        val sensorManager = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
        // Both sensors exist before the activity is built, so it can find them when it looks them
        // up.
        sensorManager.addSensor(rotation)
        sensorManager.addSensor(pressure)
        // The permission and the last known fix are set up front. The coordinate text checked
        // later comes from this fix's latitude 30.5 and longitude 114.25.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.25; altitude = 20.0; time = 1 }
        )
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":0,"data":{"address":"湖北省武汉市"}}"""))
        // Points HttpRequest's backend property at the mock server's root, where the address
        // request asserted below arrives.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, server.url("/").toString())

        val controller = Robolectric.buildActivity(CompassActivity::class.java).setup().visible()
        val activity = controller.get()
        // Lets the screen's posted start-up work run before the first sensor events arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A turn of -90° about the vertical axis: the phone's top points east.
        sensorManager.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, -0.70710677f, 0.70710677f)).build()
        )
        // A reading of 1000 must show as 1000.0hPa.
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressure, floatArrayOf(1000f)).build())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The -90° turn is shown as a heading of 90 with the east label, while the dial view
        // itself is rotated by -90°.
        assertEquals("90°", activity.findViewById<TextView>(R.id.degrees_text).text)
        assertEquals("东", activity.findViewById<TextView>(R.id.direction_text).text)
        assertEquals(-90f, activity.findViewById<android.view.View>(R.id.dial).rotation, 0.01f)
        // North is drawn left of the dial's centre, east above it.
        val dial = activity.findViewById<android.view.View>(R.id.dial)
        val north = activity.findViewById<android.view.View>(R.id.cardinal_direction_north_text)
        val east = activity.findViewById<android.view.View>(R.id.cardinal_direction_east_text)
        // Compares each label with the dial's midpoint: north's right edge must lie left of it,
        // and east's bottom edge must lie above it.
        assertTrue(north.right < (dial.left + dial.right) / 2)
        assertTrue(east.bottom < (dial.top + dial.bottom) / 2)
        assertEquals("1000.0hPa", activity.findViewById<TextView>(R.id.pressure_text).text)
        // Latitude and longitude are written in degrees, minutes and seconds and separated by two
        // spaces; 30.5 becomes 30°30'0" and 114.25 becomes 114°15'0".
        assertEquals("30°30'0\"  114°15'0\"", activity.findViewById<TextView>(R.id.coordinate_text).text)

        // takeRequest blocks until the screen's request reaches the mock server, so the path check
        // can't run ahead of the fetch.
        val request = server.takeRequest()
        // Longitude comes before latitude in the query, with the fix's values passed unchanged.
        assertEquals("/web/api/app/getLocation/v1?lng=114.25&lat=30.5", request.path)
        // Polls up to 750 times, idling the looper for 20 ms and sleeping 20 ms on each pass,
        // which is about 30 s at most. This gives the response handled off the main thread time to
        // be posted back and shown.
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (activity.findViewById<TextView>(R.id.address_text).text.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals("湖北省武汉市", activity.findViewById<TextView>(R.id.address_text).text)
        // The property is cleared before shutdown, so the mock server's address doesn't outlive
        // this test.
        System.clearProperty(HttpRequest.BACKEND_PROPERTY)
        server.shutdown()

        // Once the screen is closed, a later reading reaches no listener.
        controller.pause().stop().destroy()
        // No assertion follows; sending the reading just has to complete after destroy.
        sensorManager.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, 0f, 1f)).build()
        )
    }
}
