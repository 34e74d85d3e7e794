/*
 * Runs the demo page from three view models and ShowPlayPresenter, and implements
 * GoodsInfoCallback. onCreate reads the three ids and the device IMEI and registers the observers.
 * It then starts the resource, price, goods-info and verification requests and reports status 1.
 * onGoodsInfo chains a second price request for the goods' own ppid into childPriceModel, whose
 * text is appended to the goods line. onResume and onPause bracket each visit: the start time and
 * reportShowPlay on resume, then reportShowPlayEnd and a saved record of whole seconds on pause.
 */
package com.ch999.product.view.activity

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.annotation.ParamTransfer
import app.product.contract.GoodsInfoCallback
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ShowMachineRecordManager
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.data.GoodsInfoApp
import com.ch999.product.data.ShowPlayPriceBean
import com.ch999.product.data.ShowPlayVerifyBean
import com.ch999.product.presenter.ShowPlayPresenter
import com.ch999.product.viewmodel.ShowPlayNewViewModel
import com.ch999.product.viewmodel.ShowPlayViewPriceChildViewModel
import com.ch999.product.viewmodel.ShowPlayViewPriceViewModel
import com.scorpio.mylib.utils.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The in-store demo phone's page for one product ("ppid") in one store ("shopId", demo id "dpId"):
 * the demo detail (from the day's cache, refreshed after a random delay), its images and prices,
 * the goods info with its own price, and the verification of this device. Each visit is reported
 * at its start and end, and its duration is kept for the launcher's demo report.
 */
@ParamTransfer(stringParams = ["ppid", "shopId", "dpId"], value = ["app/native/showPlay"])
class ShowPlayActivity : JiujiBaseActivity(), GoodsInfoCallback {
    private val detailModel by viewModels<ShowPlayNewViewModel>()
    private val priceModel by viewModels<ShowPlayViewPriceViewModel>()
    private val childPriceModel by viewModels<ShowPlayViewPriceChildViewModel>()
    private lateinit var presenter: ShowPlayPresenter
    private var ppid = ""
    private var shopId = ""
    private var dpId = ""
    private var imei = ""
    /**
     * Set in onResume and read in onPause, so each pause measures only the time since the last
     * resume.
     */
    private var visitStart = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_play)
        // Missing extras become empty strings, and the requests still go out with them.
        ppid = intent.getStringExtra("ppid").orEmpty()
        shopId = intent.getStringExtra("shopId").orEmpty()
        dpId = intent.getStringExtra("dpId").orEmpty()
        imei = ShowMachineRecordManager.getInstance().imei
        presenter = ShowPlayPresenter(this, this)
        detailModel.newBeanResult.observe(this) {
            // On failure the message takes the name's place.
            findViewById<TextView>(R.id.show_play_name).text = if (it.isSucc) it.data.productName else it.msg
        }
        detailModel.resourceResult.observe(this) { result ->
            val images = findViewById<LinearLayout>(R.id.show_play_images)
            images.removeAllViews()
            // Rebuilt from scratch on each result; a null resource leaves the row empty.
            result.data?.images.orEmpty().forEach { url -> images.addView(ImageView(this).also { ImageLoader.load(url, it) }) }
        }
        priceModel.priceResult.observe(this) { findViewById<TextView>(R.id.show_play_price).text = priceText(it) }
        // Appended rather than set: the goods name from onGoodsInfo comes first and each price
        // result adds to it, so two results would show two prices.
        childPriceModel.priceResult.observe(this) { findViewById<TextView>(R.id.show_play_goods).append("  " + priceText(it)) }
        detailModel.loadResource(this, ppid)
        priceModel.loadPrice(this, ppid, shopId, dpId)
        presenter.loadGoodsInfo(ppid, dpId, "1")
        val info = BaseInfo.getInstance(this).info
        presenter.verifyShowPlay(info.getUUID(), imei, info.latStr, info.lngStr, Build.MODEL, "android", shopId)
        presenter.reportShowPlayStatus(info.getUUID(), shopId, ppid, 1)
    }

    override fun onResume() {
        super.onResume()
        visitStart = System.currentTimeMillis()
        // Reloaded on every resume, not only in onCreate, so returning to the page refreshes the
        // detail.
        detailModel.loadShowPlay(this, ppid, shopId, false)
        presenter.reportShowPlay(imei, shopId, ppid)
    }

    override fun onPause() {
        presenter.reportShowPlayEnd(shopId, ppid)
        // Whole seconds, truncated: a visit of 59,999 ms counts as 59.
        val seconds = (System.currentTimeMillis() - visitStart) / 1000
        // Keyed by the local date as yyyy-MM-dd, together with ppid and shopId.
        ShowMachineRecordManager.getInstance().saveRecord(SimpleDateFormat("yyyy-MM-dd").format(Date()), ppid, shopId, seconds)
        super.onPause()
    }

    private fun priceText(result: BaseObserverData<ShowPlayPriceBean>): String? =
        if (result.isSucc) getString(R.string.product_show_play_price, result.data.price, result.data.memberPrice) else result.msg

    override fun onGoodsInfo(goodsInfo: GoodsInfoApp) {
        findViewById<TextView>(R.id.show_play_goods).text = goodsInfo.productName
        childPriceModel.loadPrice(this, goodsInfo.ppid, shopId, dpId)
    }

    override fun onPlayVerify(result: ShowPlayVerifyBean) {
        findViewById<TextView>(R.id.show_play_verify).text =
            if (result.isVerified) getString(R.string.product_show_play_verified) else result.message
    }

    override fun onError(e: Exception) {
        // Errors are shown in the verification line.
        findViewById<TextView>(R.id.show_play_verify).text = e.message
    }
}
