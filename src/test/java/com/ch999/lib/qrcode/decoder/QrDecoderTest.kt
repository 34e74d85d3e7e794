/*
 * Encodes one QR code with ZXing and checks that each decoder reads it back. ZxingDecoder reads it
 * from a bitmap, SyncCZxingDecoder from a raw luminance frame, and CZxingDecoder from the same
 * frame. The asynchronous result and points come back through a DecodeParamProvider, which the
 * test waits on by idling the main looper.
 */
package com.ch999.lib.qrcode.decoder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrDecoderTest {
    private val text = "https://m.shop.example/product/123"
    private val size = 240
    /**
     * A size-by-size bit matrix indexed [x, y], where true marks a dark module. The frame below
     * lays it out row by row, with index i = y * size + x, 0 for dark and -1 (the byte 0xFF) for
     * light.
     */
    private val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    /** The code as the luminance plane of a camera frame. */
    private val frame = ByteArray(size * size) { i -> if (matrix[i % size, i / size]) 0 else -1 }

    @Test
    fun zxingDecoderReadsABitmapAndRejectsABlankOne() {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // Dark modules become black pixels, so the bitmap carries the same code as the frame.
        for (x in 0 until size) for (y in 0 until size) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val decoder = ZxingDecoder(null).apply { init(RuntimeEnvironment.getApplication()) }

        val result = decoder.decodeBitmap(bitmap)
        assertEquals(text, result.text)
        assertEquals(BarcodeFormat.QR_CODE, result.barcodeFormat)

        // An all-white bitmap holds no code, so the decoder must report failure.
        bitmap.eraseColor(Color.WHITE)
        assertFalse(decoder.decodeBitmap(bitmap).isSuccess())
    }

    @Test
    fun czxingDecodersHandTheFrameToZxing() {
        val sync = SyncCZxingDecoder().apply { init(RuntimeEnvironment.getApplication()) }
        assertEquals(text, sync.decodeData(frame, size, size, 0, 0, size, size).text)

        var scanned: String? = null
        var shownPoints: Array<PointF>? = null
        val provider = object : DecodeParamProvider {
            override val delegate = object : QRCodeView.Delegate {
                override fun onScanQRCodeSuccess(result: String) {
                    scanned = result
                }
            }
            override fun getBarcodeType() = BarcodeType.ONLY_QR_CODE
            override fun isShowPoints() = true
            override fun showResultPoints(points: Array<PointF>) {
                shownPoints = points
            }
        }
        // Started before the frame is passed and stopped after the wait below.
        val async = CZxingDecoder(provider).apply { init(RuntimeEnvironment.getApplication()); start() }
        async.decodeData(frame, size, size, 0, 0, size, size)
        // Polls up to 750 times at 20 ms, about 15 seconds in all, idling the main looper each
        // round so that callbacks posted there run.
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (scanned != null) break
            Thread.sleep(20)
        }
        async.stop()
        assertEquals(text, scanned)
        // With isShowPoints true, the result points for this code must reach showResultPoints as
        // an array of two.
        assertEquals(2, shownPoints?.size)
    }
}
