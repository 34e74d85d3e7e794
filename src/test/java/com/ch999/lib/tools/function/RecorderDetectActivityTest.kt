/*
 * Feeds the recorder screen a synthetic microphone signal through ShadowAudioRecord, then checks
 * the level text, the drawn wave and the back key. Native graphics mode makes drawing the wave
 * view into a bitmap produce real pixels that can be sampled. The source is cleared after each
 * test so later tests don't read this signal.
 */
package com.ch999.lib.tools.function

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.ch999.lib.tools.function.recorder.view.RecorderDetectActivity
import com.ch999.lib.tools.function.recorder.view.widget.SoundWaveView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecorderDetectActivityTest {

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun halfScaleSoundDrawsHalfHeightBars() {
        // The microphone hears a square wave at half of full scale.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Alternates +16384 and -16384, half of the 32768 full scale of 16-bit samples,
                // and fills exactly the requested span.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (i % 2 == 0) 16384 else -16384
                return sizeInShorts
            }
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RecorderDetectActivity::class.java).setup().visible().get()
        val button = activity.findViewById<TextView>(R.id.detect_button)

        // Starting detection leads to readings being posted to the main looper, which is why the
        // loop below idles it.
        button.performClick()
        // the recording thread's first readings reach the screen, however loaded the machine
        for (i in 0 until 1500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            // Polls up to 1500 times with 10 ms sleeps, about 15 s, and stops as soon as the level
            // reads 50%.
            if (activity.findViewById<TextView>(R.id.level_text).text == "50%") break
        }
        assertEquals("50%", activity.findViewById<TextView>(R.id.level_text).text)

        val wave = activity.findViewById<SoundWaveView>(R.id.sound_wave)
        val bitmap = Bitmap.createBitmap(wave.width, wave.height, Bitmap.Config.ARGB_8888)
        wave.draw(Canvas(bitmap))
        // A pixel counts as dark when its red channel is below 128.
        fun dark(y: Int, x: Int) = Color.red(bitmap.getPixel(x, y)) < 128
        // x is the rightmost column that is dark on the middle row.
        val x = (0 until wave.width).last { dark(wave.height / 2, it) }
        // A bar of amplitude 0.5 reaches a quarter of the height above and below the middle.
        assertTrue(dark(wave.height / 2 - wave.height / 5, x))
        // The checks bracket the quarter: a fifth of the height above the middle must be dark and
        // three tenths must not. With a height of 100, row 30 is inside the bar, row 20 is
        // outside, and the bar ends at row 25.
        assertFalse(dark(wave.height / 2 - wave.height * 3 / 10, x))

        // Back while detecting stops it and restores the start label, and the screen stays open.
        activity.onBackPressed()
        assertEquals("开始检测", button.text)
        assertFalse(activity.isFinishing)
    }
}
