/*
 * Synchronous Decoder over the BarcodeReader singleton: only decodeData works, reading the crop
 * region on the calling thread and wrapping the reader's return in a DecodeResult.
 */
package com.ch999.lib.qrcode.decoder

import android.content.Context
import android.graphics.Bitmap
import me.devilsen.czxing.code.BarcodeReader

class SyncCZxingDecoder : Decoder {

    private var czxingReader: BarcodeReader? = null

    override fun init(context: Context) {
        czxingReader = BarcodeReader.getInstance()
    }

    override fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
        return null
    }

    override fun decodeData(
        data: ByteArray,
        dataWidth: Int,
        dataHeight: Int,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ): DecodeResult {
        // If init has not run, the reader is null, so readSync is skipped and null is passed to
        // DecodeResult.
        val readSync = czxingReader?.readSync(data, left, top, width, height, dataWidth, dataHeight)

        return DecodeResult(readSync)
    }

    override fun start() {

    }

    override fun stop() {

    }

}
