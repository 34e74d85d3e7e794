package com.ch999.lib.qrcode.decoder

import android.graphics.PointF
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView

/**
 * What a decoder asks of the scanner it serves: the barcode type to look for, where results go, and
 * whether to mark the points a QR code was found at.
 */
interface DecodeParamProvider {
    val delegate: QRCodeView.Delegate?

    fun getBarcodeType(): BarcodeType?

    fun isShowPoints(): Boolean

    fun showResultPoints(points: Array<PointF>)
}
