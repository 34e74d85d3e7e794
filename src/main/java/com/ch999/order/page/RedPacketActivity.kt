package com.ch999.order.page

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ch999.baseres.BaseResCallback
import com.ch999.jiujibase.config.AppConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.order.R
import com.ch999.order.model.bean.AttentData
import com.ch999.order.presenter.OrderRequestPresenter
import com.ch999.order.presenter.adapter.OrderAdapterCallback
import com.ch999.order.presenter.adapter.OrderAdapterView
import com.ch999.util.ImageData
import app.annotation.ParamTransfer
import signin.WeChatSignIn
import java.io.File

/**
 * An order's red packet (extra "orderId"), opened by the order detail's 领红包 button: whether the
 * user follows the shop's WeChat account and the packet's amount (isAttention); the WeChat user
 * authorised (loginWeixin); then 领取 (getRedPacket), 红包码 (createRedPacketCode) and 申诉 with a picture
 * from the album (appealRedPacket), each answer shown under the buttons. Each presenter fills only the
 * listener its constructor takes, so there is one a listener.
 */
@ParamTransfer(stringParams = ["orderId"], value = [RedPacketActivity.ROUTE])
class RedPacketActivity : AppCompatActivity(), BaseResCallback, OrderRequestPresenter.OrderView,
    OrderAdapterCallback, OrderAdapterView, OrderRequestPresenter.ImageUploadView {

    private val attentionPresenter = OrderRequestPresenter(this as BaseResCallback)
    private val weChatPresenter = OrderRequestPresenter(this as OrderRequestPresenter.OrderView)
    private val claimPresenter = OrderRequestPresenter(this as OrderAdapterCallback)
    private val codePresenter = OrderRequestPresenter(this as OrderAdapterView)
    private val appealPresenter = OrderRequestPresenter(this as OrderRequestPresenter.ImageUploadView)
    private var orderId = ""
    private var packet = AttentData()
    private var weChatUser = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_packet)
        title = "订单红包"
        orderId = intent.getStringExtra("orderId").orEmpty()
        findViewById<TextView>(R.id.btn_red_packet_wechat).setOnClickListener {
            weChatPresenter.loginWeixin(this, AppConfig.WX_APP_ID, "YOUR_WX_APP_SECRET", WeChatSignIn.authorize())
        }
        findViewById<TextView>(R.id.btn_red_packet_claim).setOnClickListener {
            // OrderApi.getRedPacket: token, nickname, head image, sex, subscribe date, order, gift, phone, amount, openid
            claimPresenter.getRedPacket(this, packet.token, user("nickname"), user("headimgurl"), user("sex"),
                packet.subscribeDate, orderId, packet.giftBasketId, packet.mobileBasketId, packet.amount, user("openid"))
        }
        findViewById<TextView>(R.id.btn_red_packet_code).setOnClickListener {
            // OrderApi.createRedPacketCode: order, the order item (basket) of the packet
            codePresenter.createRedPacketCode(this, orderId, packet.giftBasketId)
        }
        findViewById<TextView>(R.id.btn_red_packet_appeal).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE)
        }
        // OrderApi.isAttention: order, user
        attentionPresenter.isAttention(this, orderId, BaseInfo.getInstance(this).info.userId)
    }

    private fun user(key: String) = weChatUser.getString(key).orEmpty()

    override fun onSucc(o: Any?) {
        packet = o as? AttentData ?: return
        findViewById<TextView>(R.id.tv_red_packet_attention).text =
            (if (packet.isAttention) "已关注微信公众号（${packet.subscribeDate.orEmpty()}）" else "未关注微信公众号") +
                "\n红包金额：¥${packet.amount.orEmpty()}"
    }

    override fun onFail(msg: String?) = showResult(msg)

    override fun showData(data: Any?) {
        weChatUser = JSON.parseObject(data.toString())
        findViewById<TextView>(R.id.tv_red_packet_wechat).text = "微信：${user("nickname")}"
        findViewById<TextView>(R.id.btn_red_packet_claim).isEnabled = true
        findViewById<TextView>(R.id.btn_red_packet_appeal).isEnabled = true
    }

    override fun showError(error: String?) = showResult(error)

    override fun success(data: Any?) = showResult("红包领取成功")

    override fun fail(msg: String?) = showResult(msg)

    override fun isSucc(data: Any?) = showResult("红包码：$data")

    override fun isFail(msg: String?) = showResult(msg)

    override fun showUploadResult(result: Any?) = showResult(result?.toString())

    override fun showUploadError(msg: String?) = showResult(msg)

    private fun showResult(text: String?) {
        findViewById<TextView>(R.id.tv_red_packet_result).text = text.orEmpty()
    }

    @Deprecated("picks come back here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || uri == null) return
        // a copy in the cache, so that a picture the album hands over as content:// goes as a file
        val picture = File(ImageData(uri).compress(this, 480, 800, "red_packet_appeal.jpg"))
        // OrderApi.appealRedPacket: order, order item, nickname, head image, sex, subscribe date, openid, picture
        appealPresenter.appealRedPacket(this, orderId, packet.giftBasketId, user("nickname"), user("headimgurl"),
            user("sex"), packet.subscribeDate, user("openid"), ImageData(android.net.Uri.fromFile(picture)))
    }

    companion object {
        const val ROUTE = "app/native/redPacket"
        private const val PICK_PICTURE = 1
    }
}
