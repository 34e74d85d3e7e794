/*
 * Decodes barcodes with ZXing. init builds the shared reader through setDecodeHints, using the
 * provider's barcode type. decodeBitmap turns bitmap pixels into a luminance source, and
 * decodeData crops a YUV camera frame into one. Both pass their source to decodeSource, which
 * tries two binarizers and then resets the reader.
 */
package com.ch999.lib.qrcode.decoder

import android.content.Context
import android.graphics.Bitmap
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

class ZxingDecoder(private val paramProvider: DecodeParamProvider?) : Decoder {

    /**
     * This stays null until setDecodeHints runs. While it is null, every decode returns a
     * DecodeResult with a null result.
     */
    private var reader: MultiFormatReader? = null

    override fun init(context: Context) {
        super.init(context)
        // hintMap is null here, so a CUSTOM type from the provider gives the reader null hints.
        setDecodeHints(paramProvider?.getBarcodeType(), null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun decodeBitmap(bitmap: Bitmap): DecodeResult {
        val width = bitmap.width
        val height = bitmap.height
        // This holds one ARGB int per pixel, row by row, with stride equal to width. A 1000x800
        // bitmap fills 800,000 ints.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return decodeSource(RGBLuminanceSource(width, height, pixels))
    }

    override fun decodeData(data: ByteArray, dataWidth: Int, dataHeight: Int, left: Int, top: Int, width: Int, height: Int): DecodeResult {
        // left, top, width and height crop the scan frame out of the dataWidth x dataHeight frame.
        // false means the frame is not mirrored.
        return decodeSource(PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false))
    }

    override fun setDecodeHints(barcodeType: BarcodeType?, hintMap: Map<DecodeHintType, Any>?) {
        // Each call replaces the reader, so new hints apply only to later decodes.
        val reader = MultiFormatReader()
        reader.setHints(when (barcodeType) {
            BarcodeType.ONE_DIMENSION -> {
                QRCodeDecoder.ONE_DIMENSION_HINT_MAP
            }
            BarcodeType.TWO_DIMENSION -> {
                QRCodeDecoder.TWO_DIMENSION_HINT_MAP
            }
            BarcodeType.ONLY_QR_CODE -> {
                QRCodeDecoder.QR_CODE_HINT_MAP
            }
            BarcodeType.ONLY_CODE_128 -> {
                QRCodeDecoder.CODE_128_HINT_MAP
            }
            BarcodeType.ONLY_EAN_13 -> {
                QRCodeDecoder.EAN_13_HINT_MAP
            }
            BarcodeType.HIGH_FREQUENCY -> {
                QRCodeDecoder.HIGH_FREQUENCY_HINT_MAP
            }
            BarcodeType.CUSTOM -> {
                // Only CUSTOM uses the caller's hintMap. A null barcodeType falls to else.
                hintMap
            }
            else -> {
                QRCodeDecoder.ALL_HINT_MAP
            }
        })
        this.reader = reader
    }

    override fun start() {
        super.start()
    }

    override fun stop() {
        super.stop()
    }

    // Tries the global histogram binarizer first, then falls back to the hybrid one
    fun decodeSource(source: LuminanceSource): DecodeResult {
        var result: Result? = null
        try {
            // Any throwable, such as no code being found, is swallowed and leaves result null.
            result = reader?.decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source)))
        } catch (e: Throwable) {
        }
        if (result == null) {
            try {
                result = reader?.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: Throwable) {
            }
        }
        // This clears the state that decodeWithState kept before the next decode.
        reader?.reset()
        return DecodeResult(result, 1)
    }
}
