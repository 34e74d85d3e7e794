/*
 * Wraps the CZxing BarcodeReader singleton as an asynchronous Decoder. init prepares the reader
 * with CV detection, start attaches a listener, and the decode methods only feed frames in.
 * Results arrive in ZxingReadListener, which drops empty text and then posts work to TaskExecutor.
 * That work reports the text to the provider's delegate and, for QR codes, shows two points. stop
 * halts reading and removes the listener, so start must run again before results are delivered.
 */
package com.ch999.lib.qrcode.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.ch999.lib.qrcode.executor.TaskExecutor
import log.Logger
import me.devilsen.czxing.code.BarcodeFormat
import me.devilsen.czxing.code.BarcodeReader
import me.devilsen.czxing.code.CodeResult

/**
 * Description: 基于CZxing的扫码识别
 *
 */
class CZxingDecoder(
    private val paramProvider: DecodeParamProvider?
) : Decoder {

    private var czxingReader: BarcodeReader? = null

    override fun init(context: Context) {
        czxingReader = BarcodeReader.getInstance().apply {
            enableCVDetect(true)
            prepareRead()
        }
    }

    override fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
        // Always returns null; any decoded text is delivered later through the listener set in
        // start.
        czxingReader?.read(bitmap)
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
    ): DecodeResult? {

        // The reader takes the crop rectangle first and the full frame size last, which is not the
        // order of this method's parameters.
        czxingReader?.read(
            data,
            left,
            top,
            width,
            height,
            dataWidth,
            dataHeight
        )
        return null

    }

    override fun start() {
        czxingReader?.setReadCodeListener(ZxingReadListener())
    }

    override fun stop() {
        czxingReader?.apply {
            this.stopRead()
            this.setReadCodeListener(null)
        }
    }

    /**
     * 识别结果回调
     */
    private inner class ZxingReadListener : BarcodeReader.ReadCodeListener {


        override fun onFocus() {

        }

        override fun onAnalysisBrightness(isDark: Boolean) {

        }

        override fun onReadCodeResult(result: CodeResult?) {

            // Uses the outer decoder's class name, not the listener's, as the log tag.
            val logTag = this@CZxingDecoder.javaClass.simpleName

            // A null result, null text or empty string all become null here, which ends processing
            // early.
            val resultString = result?.text?.takeIf { it.isNotEmpty() }

            if (resultString == null) {
                Logger.log(logTag + " 解析结果为 空")
                return
            } else {
                Logger.log(logTag + "" + resultString)
            }

            TaskExecutor.post {

                paramProvider?.delegate?.onScanQRCodeSuccess(resultString)

                processResult(result)
            }
        }

        private fun processResult(result: CodeResult?) {
            // points is a flat x,y float array; with at least four values the first two pairs
            // become PointF, so [10,20,30,40] gives (10,20) and (30,40).
            val points = result!!.points
            if (points.size > 3 && result.format == BarcodeFormat.QR_CODE) {
                paramProvider?.takeIf { it.isShowPoints() }?.apply {
                    val resultPoints =
                        arrayOf(
                            PointF(points[0], points[1]),
                            PointF(points[2], points[3])
                        )
                    this.showResultPoints(resultPoints)
                }
            }
        }
    }

}
