/*
 * Builds the logistics screen from four requests, none of which waits for another except the
 * trace. The presenter's delivery answer sets the status and carrier line and then starts the
 * waybill trace request. The photos and location requests run on their own. Every failure ends in
 * onFail as a toast. Of the view methods the presenter may call, only showDeliveryDetail and
 * onFail do anything here.
 */
package com.ch999.order.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ch999.jiujibase.model.RecommendProductBean
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.model.WuliuLogs
import com.ch999.order.model.bean.DeliveryDetailData
import com.ch999.order.model.bean.InvoiceOrderInfoEntity
import com.ch999.order.model.bean.NewOrderData
import com.ch999.order.model.bean.OrderData
import com.ch999.order.model.bean.OrderDynamicsEntity
import com.ch999.order.model.request.InvoiceRequest
import com.ch999.order.model.request.OrderApi
import com.ch999.order.presenter.OrderDetailPresenter
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.http.iface.DataResponse
import com.scorpio.mylib.utils.GeoPoint
import com.scorpio.mylib.utils.ImageLoader
import okhttp3.Call

/**
 * The order's logistics, opened from the order page's logistics line through the fragment host
 * (argument "orderId"): the delivery from OrderDetailPresenter.loadDeliveryDetail, then the
 * carrier's trace of its waybill from InvoiceRequest.loadWuliuLog; the delivery's location
 * (OrderApi.getLocation) and the delivery photos (OrderApi.getDeliveryPics) as an entry above the trace.
 */
class OrderStateFragment : Fragment(), OrderDetailView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_state, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives an empty id, and all three requests are still sent with it.
        val orderId = arguments?.getString("orderId").orEmpty()
        requireActivity().title = "物流详情"
        // The fragment passes itself as the presenter's view, so the delivery comes back through
        // showDeliveryDetail.
        OrderDetailPresenter(requireActivity(), this).loadDeliveryDetail(orderId)
        val api = OrderApi()
        api.getDeliveryPics(requireContext(), orderId, object : DataResponse {
            override fun onSucc(response: Any?) = showPics(response)

            override fun onFail(error: String?) = this@OrderStateFragment.onFail(error)
        })
        api.getLocation(requireContext(), orderId, object : DataResponse {
            override fun onSucc(response: Any?) {
                // The line is looked up in the root passed to onViewCreated, and the answer is
                // shown as text after the label.
                val line = view?.findViewById<TextView>(R.id.tv_state_location) ?: return
                line.text = "当前位置：$response"
                line.visibility = View.VISIBLE
            }

            override fun onFail(error: String?) = this@OrderStateFragment.onFail(error)
        })
    }

    /** The photos' log entry (inUser "PIC", comment [{"pic": url}]), or the text given when there are none. */
    private fun showPics(result: Any?) {
        // The fragment's view is null once it has been destroyed, so a late answer draws nothing.
        val root = view ?: return
        val list = root.findViewById<LinearLayout>(R.id.ll_state_pic_list)
        list.removeAllViews()
        // A success that is not a log entry is shown as text after the label, with no pictures,
        // for example a message sent when there are no photos.
        val entry = result as? OrderData.LogsBean
        root.findViewById<TextView>(R.id.tv_state_pics).text =
            if (entry == null) "配送照片：$result" else "配送照片  ${entry.dtime.orEmpty()}"
        // 72dp in pixels; at density 3 that gives 216px squares with a 27px gap after each.
        val size = (72 * resources.displayMetrics.density).toInt()
        // The entry's comment is a JSON array whose objects each carry a pic URL, and each object
        // becomes one square image.
        entry?.let { JSON.parseArray(it.comment) }?.forEach { pic ->
            val image = ImageView(root.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            list.addView(image, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 })
            ImageLoader.load((pic as JSONObject).getString("pic"), image, R.mipmap.default_log)
        }
        // The block is made visible whether pictures or only text came back.
        root.findViewById<View>(R.id.ll_state_pics).visibility = View.VISIBLE
    }

    override fun showDeliveryDetail(data: Any?) {
        // Any other answer type is ignored without a message.
        val delivery = data as? DeliveryDetailData ?: return
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_state_status).text = delivery.status
        root.findViewById<TextView>(R.id.tv_state_company).text = "${delivery.companyName.orEmpty()}  运单号：${delivery.wuliuCode.orEmpty()}"
        // The trace needs the carrier type and waybill code that only the delivery answer
        // provides, so it is requested from here.
        InvoiceRequest().loadWuliuLog(requireContext(), delivery.wuliuType, delivery.wuliuCode,
            object : ResultCallback<WuliuLogs>(requireContext(), DefaultResultParser()) {
                override fun onError(call: Call?, e: Exception?, id: Int) = onFail(e?.message)

                override fun onSucc(data: Any?, info: String?, msg: String?, code: Int) = showTrace(data as WuliuLogs)
            })
    }

    private fun showTrace(logs: WuliuLogs) {
        val traces = view?.findViewById<LinearLayout>(R.id.ll_state_traces) ?: return
        // Old entries are cleared so that a repeated answer does not duplicate the trace.
        traces.removeAllViews()
        logs.data.orEmpty().forEachIndexed { i, log ->
            traces.addView(TextView(requireContext()).apply {
                text = "${log.context}\n${log.time}"
                setPadding(0, 12, 0, 12)
                // The first entry of the returned list is red and every later one is grey.
                setTextColor(ContextCompat.getColor(context, if (i == 0) R.color.es_red1 else R.color.color_999))
            })
        }
    }

    override fun onFail(msg: String?) = ToastUtil.show(msg)

    override fun showOrderDynamics(data: OrderDynamicsEntity?) {}

    override fun showOrderDetail(data: NewOrderData?) {}

    override fun onLocationResult(point: GeoPoint?) {}

    override fun onInvoiceOrderFail(msg: String?) {}

    override fun showInvoiceOrder(data: InvoiceOrderInfoEntity?) {}

    override fun showRecommendProducts(data: RecommendProductBean?) {}
}
