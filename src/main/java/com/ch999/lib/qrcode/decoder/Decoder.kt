/*
 * Declares a decoder contract in which every method has a default body. The lifecycle calls do
 * nothing and both decode methods return null, so an implementation overrides only what it
 * supports.
 */
package com.ch999.lib.qrcode.decoder

import android.content.Context
import android.graphics.Bitmap
import cn.bingoogolapple.qrcode.core.BarcodeType
import com.google.zxing.DecodeHintType

/**
 * Decoder Interface
 * 解码器接口
 *
 */
interface Decoder {

    //设置条码类型  及 decodeBitmap 下参数
    fun setDecodeHints(barcodeType: BarcodeType?, hintMap: Map<DecodeHintType, Any>?) {

    }

    fun init(context: Context) {
    }

    fun onDestroy() {
    }

    fun start() {

    }

    fun stop() {

    }

    //decode bitmap图片 多个建议外部起线程调用
    fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
        return null
    }

    //扫描框内相机数据 多个建议外部起线程调用
    fun decodeData(data: ByteArray, dataWidth: Int, dataHeight: Int, left: Int, top: Int, width: Int, height: Int): DecodeResult? {
        // Null here means nothing was decoded.
        return null
    }
}
