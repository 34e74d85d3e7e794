/*
 * Holds one decode outcome, either a ZXing Result or plain text, and reads text, points and format
 * from the source first.
 */
package com.ch999.lib.qrcode.decoder

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint

class DecodeResult(
    val source: Result?,
    val decoderType: Int = 0,
    private val decodeText: String? = null
) {

    constructor(decodeText: String?) : this(null, 0, decodeText)

    /**
     * Points count only when decoderType is 1; the text-only constructor sets 0, so it never
     * qualifies.
     */
    fun hasZxingPoints(): Boolean =
        this.decoderType == 1 && this.resultPoints.isNotEmpty()

    val resultPoints: kotlin.Array<ResultPoint>
        get() {
            return source?.resultPoints ?: arrayOf()
        }

    val text: String?
        get() {
            return source?.text ?: decodeText
        }

    val barcodeFormat: BarcodeFormat?
        get() {
            return source?.barcodeFormat
        }

    /**
     * Succeeds on non-empty text, or on points alone when decoderType is 1.
     */
    fun isSuccess() = this.text?.isNotEmpty() == true || this.hasZxingPoints()

}
