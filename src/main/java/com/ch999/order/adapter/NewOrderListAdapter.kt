/*
 * Renders each order as a row in a paged list: the order number, a status shown as an image, a
 * live countdown or coloured text, a product list that folds to three items, a shop link, action
 * buttons, the submit date and the service staff. `convert` fills one row from an order, and
 * helper methods build the buttons, the overflow popup and the fold toggle. Taps are passed to
 * `OnOrderItemClickListener` as the row position, plus a button index into `buttons` where
 * relevant. Countdown timers are kept per countdown view, so binding a recycled row cancels its
 * old timer, and detaching cancels all of them. The adapter registers itself on the bus when built
 * and shows message and failure dialogs.
 */
package com.ch999.order.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.MyListView
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.view.TextImageView
import com.ch999.order.R
import com.ch999.order.databinding.ItemMyorderEvaluateBinding
import com.ch999.order.databinding.LayoutOrderMoreActionBinding
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleStyle
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.scorpio.mylib.utils.ImageLoader
import callback.message.OnMessageListener

class NewOrderListAdapter(mContext: Context) :
    BaseQuickAdapter<NewMyOrderData.OrderDataBean, BaseViewHolder>(R.layout.item_myorder_evaluate),
    OnMessageListener, LoadMoreModule {

    /**
     * Keyed by the row's countdown container, not by the order, so a recycled view holder finds
     * and cancels the timer it was last given.
     */
    private val countDownTimers: MutableMap<LinearLayout, CountDownTimer> = mutableMapOf()
    /**
     * Shared by every running timer: while true, `onTick` skips updating the text, but the timers
     * keep counting down.
     */
    private var timerPaused = false

    private var clickListener: OnOrderItemClickListener? = null
    /**
     * Holds the most recently shown popup so that `onMoreActionClick` can dismiss it.
     */
    private var moreActionPopup: BubblePopupWindow? = null
    private val mContext: Context = mContext

    fun setClickListener(listener: OnOrderItemClickListener?) {
        clickListener = listener
    }

    /**
     * Stops every countdown, so none keeps updating views or posts a finish event after the list
     * goes away.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        countDownTimers.values.forEach { it.cancel() }
        countDownTimers.clear()
    }

    init {
        BusProvider.getInstance().register(this)
    }

    override fun convert(holderret: BaseViewHolder, orderData: NewMyOrderData.OrderDataBean) {
        val binding = ItemMyorderEvaluateBinding.bind(holderret.itemView)
        clickListener?.apply {
            // Attached only if a listener was set before this bind. Each tap disables the row for
            // 500 ms to drop quick repeat taps.
            holderret.itemView.setOnClickListener { v ->
                v.isEnabled = false
                v.postDelayed({ v.isEnabled = true }, 500)
                getItemPosition(orderData)
                // The position is looked up when the tap happens, so it follows any moves of the
                // row since binding.
                clickListener!!.onItemClick(getItemPosition(orderData), v, "")
            }
        }

        val productAdapter = OrderProductAdapter(mContext, orderData)
        // Uses `textField` as the prefix when present, otherwise the default label. For example,
        // an empty `textField` and id 123 give "订单号: 123".
        binding.tvOrderId.text = "${if (StringUtils.isEmpty(orderData.textField)) "订单号: " else orderData.textField}${orderData.id}"

        // Cancels any timer left over from the order previously bound to this view, before the
        // status branch may start a new one.
        countDownTimers[binding.llCountDown]?.cancel()

        // Picks the status display in priority order: an image if given, then a countdown if the
        // timeout is positive, otherwise coloured text.
        if (!StringUtils.isEmpty(orderData.status.image)) {
            binding.tvOrderStatus.visibility = View.GONE
            binding.llCountDown.visibility = View.GONE
            ImageLoader.displayImage(orderData.status.image, binding.ivOrderStatus)
            binding.ivOrderStatus.visibility = View.VISIBLE
        } else if (orderData.orderTimeOut != null && orderData.orderTimeOut.timeout > 0) {
            binding.tvOrderStatus.visibility = View.GONE
            binding.ivOrderStatus.visibility = View.GONE
            binding.llCountDown.visibility = View.VISIBLE
            binding.tvTimeoutTip.text = orderData.orderTimeOut.tip1

            // `timeout` is in seconds. For example, 90 becomes 90000 ms, counted down in 100 ms
            // ticks.
            val timeoutMillis = orderData.orderTimeOut.timeout * 1000
            val countDownTimer = object : CountDownTimer(timeoutMillis, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!getTimerPaused()) {
                        val time = AppPrefs.formatTime(millisUntilFinished)
                        // The first three colon-separated fields are joined back as the clock
                        // text. A fourth field, when present, is placed in front of them, followed
                        // by 天.
                        val timeArray = time.split(":".toRegex()).toTypedArray()
                        val currentTime = timeArray[0] + ":" + timeArray[1] + ":" + timeArray[2]
                        if (timeArray.size >= 4) {
                            binding.tvCountDown.text = orderData.orderTimeOut.tip2 + timeArray[3] + "天" + currentTime
                        } else {
                            binding.tvCountDown.text = orderData.orderTimeOut.tip2 + currentTime
                        }
                    }
                }

                override fun onFinish() {
                    // Tells bus subscribers the countdown ended. The timer stays in the map until
                    // the view is rebound or the adapter detaches.
                    val event = BusEvent()
                    event.setCode(10032)
                    BusProvider.getInstance().post(event)
                }
            }

            countDownTimer.start()
            // Stored so that a later rebind or detach can cancel it.
            countDownTimers[binding.llCountDown] = countDownTimer
        } else {
            binding.tvOrderStatus.visibility = View.VISIBLE
            binding.ivOrderStatus.visibility = View.GONE
            binding.llCountDown.visibility = View.GONE
            binding.tvOrderStatus.setTextColor(DialogUtils.parseColor(orderData.status.fontColor))
            binding.tvOrderStatus.text = orderData.status.text
        }

        // Repair-reservation orders show only a product count. Other orders show the count
        // together with the payment block.
        if (orderData.business == "repairReservation") {
            binding.llProductPay.visibility = View.GONE
            binding.tvRepairProductCount.visibility = View.VISIBLE
            binding.tvRepairProductCount.text = "共" + orderData.productCount + "件商品"
        } else {
            binding.llProductPay.visibility = View.VISIBLE
            binding.tvRepairProductCount.visibility = View.GONE
            // The trailing comma is added only when `pay` is non-empty, to separate the count from
            // the amount that follows.
            binding.tvProductCount.text = Html.fromHtml("共<font color=\"#666666\">" + orderData.productCount + "</font>件商品" + if (StringUtils.isEmpty(orderData.pay)) "" else "，")
            if (!orderData.pay.isNullOrEmpty() && AppPrefs.isValidPay(orderData.pay)) {
                binding.tvPay.visibility = View.VISIBLE
                // Full-width yen signs become half-width. For example, payText "实付" and pay "￥99"
                // give "实付：¥99". The colour span runs from index 3 (length 2 + 1), covering "¥99",
                // and the 18 dp size span starts at index 4, covering "99".
                val payText = orderData.payText + "：" + orderData.pay.replace("￥", "¥")
                val priceSpannable = DialogUtils.getColorSpannable(payText, ColorUtils.getColor(R.color.es_r), orderData.payText.length + 1, payText.length)
                if (payText.contains("¥")) {
                    priceSpannable.setSpan(AbsoluteSizeSpan(18, true), orderData.payText.length + 2, payText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                binding.tvPay.text = priceSpannable
            } else {
                binding.tvPay.visibility = View.GONE
            }
        }

        orderData.products?.let {
            // Each bind creates a new product adapter, so any fold state from an earlier bind of
            // this view is not kept.
            binding.mlvEvaluate.adapter = productAdapter
            productAdapter.notifyDataSetChanged()
            bindProductListClick(binding.mlvEvaluate, getItemPosition(orderData))
        }

        // The fold control appears only with more than three products, which matches the collapsed
        // size that `toggleUnfold` tests for.
        if (orderData.products.size > 3) {
            binding.ivUnfold.visibility = View.VISIBLE
            binding.ivUnfold.text = "展开全部"
            binding.ivUnfold.setCompoundDrawables(DialogUtils.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_down, 14), null, null, null)
        } else {
            binding.ivUnfold.visibility = View.GONE
        }

        binding.llUnfold.setOnClickListener { v ->
            toggleUnfold(binding.ivUnfold, orderData, getItemPosition(orderData), productAdapter)
        }

        // A shop with a name shows the name and an arrow, and a tap opens its link only if the
        // link is non-empty. Otherwise the row shows the app name with no arrow, and the listener
        // is cleared so a recycled row does not keep the previous shop's tap.
        orderData.shop?.takeIf { !StringUtils.isEmpty(it.name) }?.let { shop ->
            binding.tvShopName.text = shop.name
            binding.ivShopArrow.visibility = View.VISIBLE
            binding.llShop.setOnClickListener { v ->
                if (!StringUtils.isEmpty(shop.link)) {
                    Router.RouterBuilder().setUrl(shop.link).setContext(mContext).navigate()
                }
            }
        } ?: run {
            binding.tvShopName.text = mContext.getString(R.string.app_name)
            binding.ivShopArrow.visibility = View.GONE
            binding.llShop.setOnClickListener(null)
        }

        if (orderData.buttons.size > 0) {
            binding.llHandleButton.visibility = View.VISIBLE
        } else {
            binding.llHandleButton.visibility = View.GONE
        }

        // Called on every bind, even when the button bar is hidden, so the look-more visibility is
        // always reset.
        bindButtons(binding.llHandleButton, orderData, getItemPosition(orderData), binding.layoutLookMore)

        binding.tvSubDate.text = orderData.subDate
        binding.layoutLookMore.setOnClickListener { v ->
            showMoreActions(binding.layoutLookMore, orderData, getItemPosition(orderData))
        }

        if (orderData.serviceStaffs.isEmpty()) {
            binding.rvServiceStaff.visibility = View.GONE
        } else {
            binding.rvServiceStaff.visibility = View.VISIBLE
            // A new staff adapter is created on every bind that has staff.
            binding.rvServiceStaff.adapter = OrderServiceStaffAdapter(orderData.serviceStaffs)
        }
    }

    /** 显示更多操作弹窗 */
    private fun showMoreActions(anchorView: LinearLayout, orderData: NewMyOrderData.OrderDataBean, position: Int) {
        // The popup and its items are built fresh on each tap, and `moreActionPopup` is replaced
        // each time.
        val popupBinding = LayoutOrderMoreActionBinding.inflate(LayoutInflater.from(context))
        moreActionPopup = BubblePopupWindow(popupBinding.root, popupBinding.bubbleLayout).apply {
            setCancelOnTouch(true)
            setCancelOnTouchOutside(true)
        }

        val horizontalPadding = DensityUtils.dp2px(mContext, 16f) // 左右16dp
        val verticalPadding = 0 // 上下0
        val lineMarginVertical = DensityUtils.dp2px(mContext, 0.5f) // 0.5dp分隔线间距
        val itemHeight = DensityUtils.dp2px(mContext, 30f) // 单行高度30dp

        // Buttons from index 3 onward go into the popup, and the first three stay inline in the
        // row. `i` is the index in the full `buttons` list, so popup and inline taps share one
        // numbering.
        val halfCount = 3 // 超出3个的按钮放入弹窗
        orderData.buttons?.takeIf { it.size > halfCount }?.let { buttons ->
            for (i in halfCount until buttons.size) {
                val tv = TextView(mContext).apply {
                    textSize = 12f
                    setTextColor(mContext.resources.getColor(R.color.es_b))
                    text = buttons[i].text
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    gravity = Gravity.CENTER
                    val containerWidth = ViewGroup.LayoutParams.MATCH_PARENT
                    val layoutParams = LinearLayout.LayoutParams(
                        containerWidth,
                        itemHeight
                    ).apply {
                        // `i` starts at 3, so every popup item, the first included, gets the 0.5
                        // dp top margin.
                        if (i > 0) {
                            topMargin = lineMarginVertical
                        }
                    }
                    popupBinding.llContainer.addView(this, layoutParams)
                    setOnClickListener { onMoreActionClick(position, i, it) }
                }
            }
        }
        moreActionPopup?.showArrowTo(anchorView, BubbleStyle.ArrowDirection.Down)
    }

    private fun onMoreActionClick(position: Int, ind: Int, view: View) {
        // Dismisses the popup before reporting the tap.
        moreActionPopup?.dismiss()
        clickListener?.onMoreButtonClick(position, ind)
    }

    /** 动态创建按钮并绑定事件 */
    private fun bindButtons(llHandleButton: LinearLayout, orderData: NewMyOrderData.OrderDataBean, position: Int, llLookMore: LinearLayout) {
        // Clears buttons added for the order previously bound to this recycled row.
        llHandleButton.removeAllViews()
        orderData.buttons?.takeIf { it.size > 0 }?.let { buttons ->
            val maxCount = if (buttons.size > 3) 3 else buttons.size
            if (buttons.size > 3) llLookMore.visibility = View.VISIBLE else llLookMore.visibility = View.GONE
            for (indu in 0 until  maxCount) {
                val btn = TextView(mContext).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.dp2px(mContext, 70f),
                        DensityUtils.dp2px(mContext, 28f)
                    ).apply {
                        setMargins(DensityUtils.dp2px(mContext, 8f), 0, 0, 0)
                    }
                    gravity = Gravity.CENTER
                    setTextColor(DialogUtils.parseColor(buttons[indu].fontColor))
                    textSize = 12f
                    background = GradientDrawable().apply {
                        cornerRadius = DensityUtils.dp2px(mContext, 14f).toFloat()
                        // The border uses `boardColor`, falling back to `fontColor` when it is
                        // empty.
                        setStroke(DensityUtils.dp2px(mContext, 0.5f), DialogUtils.parseColor(
                            if (buttons[indu].boardColor.isNullOrEmpty()) buttons[indu].fontColor else buttons[indu].boardColor
                        ))
                        setColor(mContext.resources.getColor(R.color.es_w))
                    }
                    text = buttons[indu].text
                    setOnClickListener { view -> onButtonClick(position, indu, view) }
                }
                llHandleButton.addView(btn)
            }
        } ?: run {
            // Reached when `buttons` is null or empty. It hides the look-more control.
            llLookMore.visibility = View.GONE
        }
    }

    /**
     * Does nothing without a listener. Otherwise it disables the button for 500 ms against double
     * taps.
     */
    private fun onButtonClick(position: Int, ind: Int, it: View) {
        clickListener?.let { listener ->
            it.isEnabled = false
            it.postDelayed({ it.isEnabled = true }, 500)
            listener.onMoreButtonClick(position, ind)
        }
    }

    private fun bindProductListClick(mList: MyListView, position: Int) {
        // A tap on any product reports the whole order's position with an empty tag, not the
        // product's index. The list is disabled for 500 ms after each tap.
        mList.setOnItemClickListener { parent: AdapterView<*>, it: View, _: Int, _: Long ->
            clickListener?.let { listener ->
                mList.isEnabled = false
                mList.postDelayed({ mList.isEnabled = true }, 500)
                listener.onItemClick(position, it, "")
            }
        }
    }

    private fun toggleUnfold(expandView: TextImageView, orderData: NewMyOrderData.OrderDataBean, position: Int, productAdapter: OrderProductAdapter) {
        // A count of exactly 3 is read as collapsed. For example, with 5 products the count goes
        // from 3 to 5 and the text becomes 收起, and a second tap goes back to 3.
        if (productAdapter.count == 3) {
            productAdapter.count = orderData.products.size
            expandView.setCompoundDrawables(DialogUtils.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_up, 14), null, null, null)
            expandView.text = "收起"
        } else {
            productAdapter.count = 3
            expandView.setCompoundDrawables(DialogUtils.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_down, 14), null, null, null)
            expandView.text = "展开全部"
        }
    }

    /**
     * `onItemClick` receives the row position for taps on the row or a product.
     * `onMoreButtonClick` receives the row position and the button index into `buttons`, for both
     * inline and popup buttons.
     */
    interface OnOrderItemClickListener {
        fun onItemClick(position: Int, view: View?, tag: String?)
        fun onMoreButtonClick(position: Int, ind: Int)
    }

    /**
     * Read on every timer tick to decide whether to refresh the countdown text.
     */
    fun getTimerPaused(): Boolean {
        return timerPaused
    }

    fun setTimerPaused(g: Boolean) {
        timerPaused = g
    }

    /**
     * The message-listener callback; it just forwards to `showMessage`.
     */
    override fun onMessage(event: Any, flag: Boolean) {
        showMessage(event, flag);
    }

    fun showMessage(event: Any, flag: Boolean) {
        // Shows a non-cancelable alert with the event's string and a confirm button that closes
        // it.
        DensityUtils.showAlertDialog(mContext, "温馨提示", event.toString(), "确认", false, { dialog, which -> dismissConfirmDialog(dialog, which) })
    }



    override fun onFail(msg: String) {
        // Shows a non-cancelable alert with the failure text and a 知道了 button that closes it.
        DensityUtils.showAlertDialog(mContext, "温馨提示", msg, "知道了", false, { dialog, which -> dismissDialog(dialog, which) })
    }

    private fun dismissDialog(dialog: android.content.DialogInterface, which: Int) {
        dialog.dismiss()
    }
    private fun dismissConfirmDialog(dialog: android.content.DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
