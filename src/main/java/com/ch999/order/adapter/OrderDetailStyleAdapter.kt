/*
 * Renders an order detail screen as a multi-type list made of an order info block, a
 * recommendation title and recommended product cards. convert picks a binder by item type.
 * bindOrderInfo fills the info block from a NewOrderData and hands parts of it to helpers for
 * street pickup, the recycle device, union payment and attachments. Clicks open QR dialogs, route
 * by URL or call the OrderDetailListener. The adapter holds one CountDownTimer for the deadline
 * text and the last bound info binding, which isUnionPayChecked reads.
 */
package com.ch999.order.adapter

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.commonUI.BaseDialog
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.autolinktextview.TouchableSpan
import com.ch999.jiujibase.util.UrlRouteUtil
import com.ch999.jiujibase.databinding.LayoutCommonRecommendTitleBinding
import com.ch999.jiujibase.model.RecommendProductBean
import com.blankj.utilcode.util.ClipboardUtils
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.jiujibase.util.ProductDetailHelper
import com.ch999.jiujibase.util.RCViewHelper
import com.ch999.jiujibase.util.WebViewOpener
import com.ch999.order.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.ch999.order.databinding.ItemOrderDetailInfoBinding
import com.ch999.order.databinding.ItemOrderDetailRecommendProductBinding
import com.ch999.order.databinding.ItemOrderDetailRecycleBinding
import com.ch999.order.model.bean.NewOrderData
import com.ch999.order.model.bean.OrderDetailStyleBean
import com.ch999.order.model.bean.RecycleDeviceBean
import com.ch999.order.view.OrderStateFragment
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.monkeylu.fastandroid.safe.SafeDialogHandle
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.ScreenUtils
import com.scorpio.mylib.Tools.LogUtils
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

import java.text.MessageFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Multi-type adapter whose item types 0, 1 and 2 map to the info block, the recommendation title
 * and a product card. Those three numbers must stay in step across init, convert and the span
 * lookup in onAttachedToRecyclerView.
 */
class OrderDetailStyleAdapter(listener: OrderDetailListener?) : BaseMultiItemQuickAdapter<OrderDetailStyleBean, BaseViewHolder>() {
    /**
     * Nullable, so every callback is made through a null check, and the actions that need it do
     * nothing when no listener is given.
     */
    private val listener: OrderDetailListener? = listener
    /**
     * Only one live timer exists for the whole adapter. It is cancelled before each info bind and
     * before each new countdown, so rebinding never leaves two timers writing to the tips text.
     */
    private var countDownTimer: CountDownTimer?=null
    /**
     * Set on each info bind so that isUnionPayChecked can read the switch state later. It stays
     * null until item type 0 has been bound.
     */
    private var infoBinding: ItemOrderDetailInfoBinding?=null
    /**
     * Registers the layout for each item type. An item whose itemType has no entry here cannot be
     * inflated by the base adapter.
     */
    init {
        addItemType(0,R.layout.item_order_detail_info)
        addItemType(1,R.layout.layout_common_recommend_title)
        addItemType(2,R.layout.item_order_detail_recommend_product)
    }
    /**
     * Copies s to the clipboard and shows a fixed toast, whatever s contains. It is used for order
     * ids from both the info block and the QR dialog.
     */
    private fun copyText(s:String){
        ClipboardUtils.copyText(s)
        ToastUtils2.show(context,"订单号已复制")
    }
    /**
     * The electronic invoice button has two behaviours. When an invoice still has to be applied
     * for, the listener handles it; otherwise the adapter routes to openLink.
     */
    private fun handleEinvoice(data: NewOrderData){
        if (data.einvoice.isInvoiceApply){
            listener?.onInvoiceApply()
        }else {
            Router.RouterBuilder().url(data.einvoice.openLink).from(context).go()
        }
    }
    /**
     * Returns early on an empty list, so the RecyclerView keeps any adapter from an earlier bind.
     * The caller hides the whole attachment section in that case anyway.
     */
    private fun bindAttachments(binding: ItemOrderDetailInfoBinding,data: NewOrderData){
        if(data.attachment.isEmpty()){
            return
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rlvAttachmentList.layoutManager = manager
        binding.rlvAttachmentList.adapter = OrderAttachmentAdapter(context, data.attachment)
    }
    /**
     * Turns the label deadline into a live countdown on view. The remaining time is measured from
     * the server-supplied status.now rather than the device clock.
     */
    private fun startCountDown(
        data: NewOrderData,
        view: TextView,
        endTime: String,
        prefix: String,
        suffix: String
    ) {
        // Stays 0 when either timestamp fails to parse, and a 0 here means no timer is started.
        var quotient: Long = 0
        var nowDate: Date? = null
        var sysDate: Date? = null
        // Both endTime and status.now must match this pattern. For example, an end of 10:00:00
        // against a now of 09:58:30 on the same day gives 90000 ms.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            sysDate = sdf.parse(endTime)
            nowDate = sdf.parse(data.status.now)
            // 截止时间与当前时间的差值
            val diff = sysDate!!.time - nowDate!!.time
            quotient = diff
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The old timer is cancelled even when no new one follows, so an expired or unparsable
        // deadline stops any earlier ticking.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // A deadline at or before now starts nothing. onCountDownFinish is then never called for
        // this bind.
        if (quotient > 0) {
            // 倒计时
            countDownTimer = OrderCountDownTimer(quotient,prefix,suffix,view,this)
            countDownTimer!!.start()
        }
    }


    /**
     * Fills every section of the info item from one NewOrderData: labels and countdown, service
     * staff, logistics, address, order record, QR entries, invoice, products, services, price
     * breakdown, pay prompt, attachments, union pay and link entries. Views are reused when
     * rebinding, so each section sets both its visible and hidden state.
     */
    private fun bindOrderInfo(binding: ItemOrderDetailInfoBinding,data: NewOrderData){
        val mBinding = binding
        // Stored before anything else so that isUnionPayChecked always reads the binding shown
        // last.
        infoBinding = mBinding
        // Stops the previous bind's timer first. Otherwise it would keep writing into tvTips1
        // after the data changes.
        cancelCountDown()
        val mOrderData = data
        RCViewHelper.getRect(mBinding.bgCargoInfo)
                mBinding.rlvAttachmentList.setNestedScrollingEnabled(false)
        // Tapping the title behaves like tapping the order number itself, which opens the QR
        // dialog.
        mBinding.tvSubidTitle.setOnClickListener {
            mBinding.tvSubid.performClick()
        }
        mBinding.llCustomerService.setOnClickListener {
            WebViewOpener.open(context, "", null, 0L)
        }
        mBinding.rvProductList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvProductList.setNestedScrollingEnabled(false)
        // Labels of type 3 supply the order state line. All other labels are joined with newlines
        // into the tips text, and a type 1 label also supplies the deadline string and its
        // timeOutType. When several labels share a type, the last one wins.
        val labelBeans: List<NewOrderData.StatusBean.LabelBean> = mOrderData.status.labels
        val sb = StringBuilder()
        var tips1 = ""
        var countDown = ""
        var timeOutType = 0
        for (i in labelBeans.indices) {
            if (labelBeans[i].type==3){
                tips1 = labelBeans[i].content
            }else {
                sb.append(labelBeans[i].content)
                if (i != labelBeans.size-1)
                    sb.append("\n")
                if (labelBeans[i].type==1) {
                    countDown = labelBeans[i].timeOut
                    timeOutType = labelBeans[i].timeOutType
                }
            }
        }
        val s = sb.toString()

        // The after-sale tip row is shown only when the tips object exists and isShow is set. A
        // tap routes only when a URL is present.
        if (mOrderData.afterSaleTips!=null&&mOrderData.afterSaleTips.isShow){
            //售后提示
            mBinding.llOrderRepairTip.visibility = View.VISIBLE
            mBinding.tvRepairTip.text = mOrderData.afterSaleTips.text
            mBinding.llRepairTip.setOnClickListener(View.OnClickListener {
                    if (!TextUtils.isEmpty(mOrderData.afterSaleTips.url)) {
                        Router.RouterBuilder()
                            .url(mOrderData.afterSaleTips.url)
                            .from(context)
                            .go()
                    }
            })
        }else {
            mBinding.llOrderRepairTip.visibility = View.GONE
        }

        if (StringUtils.isEmpty(tips1)) {
            mBinding.tvOrderState.visibility = View.GONE
        } else {
            mBinding.tvOrderState.visibility = View.VISIBLE
            mBinding.tvOrderState.text = tips1
        }

            // The two branches below render the tips text the same way. They differ only in
            // whether the row of service staff entries is built or hidden.
            if (mOrderData.status.serviceStaffs != null && mOrderData.status.serviceStaffs.size > 0) {
                mBinding.mTopRightContent.visibility = View.VISIBLE
                // The row is rebuilt from scratch on every bind, so staff views do not pile up
                // when the item is rebound.
                mBinding.mTopRightContent.removeAllViews()
                if (!StringUtils.isEmpty(s)) {
                    mBinding.tvTips1.visibility = View.VISIBLE
                    if (!StringUtils.isEmpty(countDown)) {
                        var qian = ""
                        var hou = ""
                        var top = ""
                        // 以 {timeout} 为占位符拆分前后文案
                        if (s.contains("{timeout}")) {
                            // Splitting on the bare word leaves the braces attached. For "Pay
                            // within {timeout} or cancel", string[0] is "Pay within {" and
                            // string[1] is "} or cancel", so the substrings strip the brace to
                            // give qian "Pay within " and hou " or cancel".
                            val string = s.split("timeout".toRegex()).toTypedArray()
                            if (string.isNotEmpty()) {
                                qian += string[0].substring(0, string[0].length - 1)
                                top = qian
                                hou += string[1].substring(1)
                            }
                        }
                        // Types 0 and 3 show the deadline as static text between qian and hou. Any
                        // other type gets a live ticking countdown in its place. Without a
                        // placeholder, qian and hou stay empty and only the deadline is shown.
                        if (timeOutType == 0 || timeOutType == 3) {
                            top = top + countDown + hou    //正常订单的倒计时显示
                            val ssbTop = SpannableString(top)
                            // The span runs from the end of qian to the start of hou, so only the
                            // inserted deadline is drawn at 13sp. With qian "Pay within ", a
                            // 5-character deadline and hou " or cancel", it covers indices 11 to
                            // 16.
                            ssbTop.setSpan(
                                    AbsoluteSizeSpan(13, true),
                                    qian.length,
                                    top.length - hou.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            mBinding.tvTips1.text = ssbTop
                        } else {
                            startCountDown(
                                mOrderData,
                                mBinding.tvTips1,
                                countDown,
                                qian,
                                hou
                            )
                        }

                    } else {
                        mBinding.tvTips1.text = s
                    }
                } else {
                    mBinding.tvTips1.visibility = View.GONE
                }
                // At most three staff entries are drawn. With five staff, only the first three
                // appear.
                val count = if (mOrderData.status.serviceStaffs.size > 3) {
                    3
                } else {
                    mOrderData.status.serviceStaffs.size
                }
                for (i in 0 until count) {
                    val itemView = LayoutInflater.from(context)
                            .inflate(R.layout.fragment_order_detail_top_right_item, null)
                    val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER
                    // Only the last drawn entry gets a 10dp right margin. With three entries,
                    // index 2 gets it.
                    params.setMargins(0, 0, if (count - 1 == i) DensityUtils.dp2px(context, 10f) else 0, 0)
                    itemView.layoutParams = params
                    val mIconHeader = itemView.findViewById<CircleImageView>(R.id.mIconHeader)
                    val mItemTextTwo = itemView.findViewById<TextView>(R.id.mItemTextTwo)
                    val mItemTextArrow = itemView.findViewById<ImageView>(R.id.mItemTextArrow)
                    mIconHeader.setBackgroundResource(R.drawable.bg_oval)
                    mIconHeader.visibility = View.VISIBLE
                    ImageLoader.loadWithPlaceholder(
                            mOrderData.status.serviceStaffs[i].avatar,
                            mIconHeader,
                            R.mipmap.default_log
                    )
                    mItemTextTwo.visibility = View.VISIBLE
                    mItemTextTwo.text = mOrderData.status.serviceStaffs[i].duty
                    mItemTextArrow.visibility = View.VISIBLE
                    // Each entry routes to its own staff member's serviceUrl, captured by index i.
                    itemView.setOnClickListener(View.OnClickListener {
                            Router.RouterBuilder()
                                .url(mOrderData.status.serviceStaffs[i].serviceUrl)
                                .from(context)
                                .go()
                    })
                    mBinding.mTopRightContent.addView(itemView)
                }
            } else {
                // Same tips logic as the staff branch above, used when the order has no service
                // staff.
                mBinding.mTopRightContent.visibility = View.GONE
                if (!StringUtils.isEmpty(s)) {
                    mBinding.tvTips1.visibility = View.VISIBLE
                    if (!StringUtils.isEmpty(countDown)) {
                        var qian = ""
                        var hou = ""
                        var top = ""
                        if (s.contains("{timeout}")) {
                            val string = s.split("timeout".toRegex()).toTypedArray()
                            if (string.isNotEmpty()) {
                                qian += string[0].substring(0, string[0].length - 1)
                                top = qian
                                hou += string[1].substring(1)
                            }
                        }
                        if (timeOutType == 0 || timeOutType == 3) {
                            top = top + countDown + hou    //正常订单的倒计时显示
                            val ssbTop = SpannableString(top)
                            ssbTop.setSpan(
                                    AbsoluteSizeSpan(13, true),
                                    qian.length,
                                    top.length - hou.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            mBinding.tvTips1.text = ssbTop
                        } else {
                            startCountDown(
                                mOrderData,
                                mBinding.tvTips1,
                                countDown,
                                qian,
                                hou
                            )
                        }
                    } else {
                        mBinding.tvTips1.text = s
                    }
                } else {
                    mBinding.tvTips1.visibility = View.GONE
                }
            }
        // The trend time row is hidden when empty, so the status text stands alone.
        mBinding.tvLogisticsStatus.text = mOrderData.trend
        if (TextUtils.isEmpty(mOrderData.trendTime)) {
            mBinding.tvLogisticsTime.visibility = View.GONE
        } else {
            mBinding.tvLogisticsTime.visibility = View.VISIBLE
            mBinding.tvLogisticsTime.text = mOrderData.trendTime
        }
        //物流状态-点击进入物流详情
        mBinding.mLogisticsStatusContent.setOnClickListener(View.OnClickListener {
                // Opens the logistics screen through the generic fragment host. It passes the
                // fragment's class name under "cls" along with the order id.
                val bundle = Bundle()
                bundle.putString("cls", OrderStateFragment::class.java.name);
                bundle.putString("orderId", mOrderData.orderId.toString())
                Router.RouterBuilder()
                    .extras(bundle)
                        .url(UrlRouteUtil.FRAGMENT_HOST)
                        .from(context)
                        .go()
        })
        //配送地址
        if (mOrderData.address.delivery === 1) { //自提
            // Self-pickup shows the store's name, address and working hours on three parts of one
            // text. A tap opens the store detail page for that areaId.
            val address: NewOrderData.AddressBean.ShopBean = mOrderData.address.shop
            mBinding.namePhoneTv.setText(address.consignee.toString() + " " + address.phone)
            // With no area, the address text and its tap target keep whatever the previous bind
            // left.
            if (address.area != null) {
                mBinding.tvAddr.setText(
                    MessageFormat.format(
                        "{0}" + "：{1}\n{2}",
                        address.area.areaName,
                        address.area.areaAddress,
                        address.area.workTime
                    )
                )
                mBinding.tvAddr.setOnClickListener(View.OnClickListener {
                        val bundle = Bundle()
                        bundle.apply {
                            putString("shopId", "${address.area.areaId}")
                            putString("parkingTitle", "")
                            putString("shopName", address.area.areaName)
                        }
                        Router.RouterBuilder()
                            .extras(bundle)
                                .url(UrlRouteUtil.STORE_DETAIL)
                                .from(context)
                                .go()
                })
            }
        } else {
            // Express delivery shows consignee and phone separated by a space, followed by the
            // shipping address.
            mBinding.namePhoneTv.setText(
                MessageFormat.format(
                    "{0} {1}",
                    mOrderData.address.express.consignee,
                    mOrderData.address.express.phone
                )
            )
            mBinding.tvAddr.setText(mOrderData.address.express.address)
        }

        mBinding.modificationBt.setVisibility(
            if (mOrderData.address.canEditAddress) View.VISIBLE else View.GONE
        )
        // Debounced, so rapid taps reach onEditAddress only once.
        ClickUtils.applySingleDebouncing(mBinding.modificationBt, View.OnClickListener {
                if (listener!=null){
                    listener.onEditAddress()
                }
        })
        // The shown number comes from orderRecord.orderId, while the dialog and the copy action
        // use the top-level orderId.
        mBinding.tvSubid.setText("" + mOrderData.orderRecord.orderId)

        // A tap shows the order QR code. The dialog returns without showing when qrCode is empty.
        mBinding.tvSubid.setOnClickListener(View.OnClickListener {
            showPickupCodeDialog("订单编号",mOrderData.orderId.toString(), mOrderData.orderRecord.qrCode)
        })
        // Returning true consumes the long press, so it does not also fire the click that opens
        // the dialog.
        mBinding.tvSubid.setOnLongClickListener {
            copyText(mOrderData.orderId.toString())
            true
        }
        mBinding.tvTimeSubmit.setText(mOrderData.orderRecord.orderDate)
        // The delivery time row is only for non-pickup orders that have a delivery time.
        if (!StringUtils.isEmpty(mOrderData.orderRecord.deliveryTime) && mOrderData.address.delivery != 1) {
            mBinding.llTimeDelivery.visibility = View.VISIBLE
            mBinding.tvTimeDelivery.text = mOrderData.orderRecord.deliveryTime
        } else {
            mBinding.llTimeDelivery.visibility = View.GONE
        }
        //客服
        if (mOrderData.imServiceInfo!=null&&!StringUtils.isEmpty(mOrderData.imServiceInfo.text)){
            mBinding.llCustomerService.visibility = View.VISIBLE
            mBinding.tvCustomerService.text = mOrderData.imServiceInfo.text
            ImageLoader.load(mOrderData.imServiceInfo.img,mBinding.ivCustomerService)
        }else {
            mBinding.llCustomerService.visibility = View.GONE
        }
        // Earned points are shown only when status.status is 3 and the points are above zero.
        if (mOrderData.status.status === 3 && mOrderData.orderRecord.integral>0) {
            mBinding.llIntegral.visibility = View.VISIBLE
            mBinding.tvIntegral.text = "" + mOrderData.orderRecord.integral
        } else {
            mBinding.llIntegral.visibility = View.GONE
        }
        if (StringUtils.isEmpty(mOrderData.orderRecord.remark)) {
            mBinding.llRemark.visibility = View.GONE
        } else {
            mBinding.llRemark.visibility = View.VISIBLE
            mBinding.tvRemark.text = mOrderData.orderRecord.remark
        }

        mBinding.tvPayType.setText(mOrderData.orderRecord.pay)
        mBinding.tvDistributionType.setText(mOrderData.orderRecord.delivery)

        bindStreetPickUp(mBinding, mOrderData.streetPickUpInfo)

        // Each QR entry shows only when its image URL is present.
        mBinding.llOrderQrcode.setVisibility(if (!StringUtils.isEmpty(mOrderData.orderRecord.qrCode)) View.VISIBLE else View.GONE)

        mBinding.clReceiveCredentials.setVisibility(
            if (!StringUtils.isEmpty(mOrderData.orderRecord.paymentVoucherQr)) View.VISIBLE
            else View.GONE
        )

        // Must run after both entries above have their visibility set. The container is hidden
        // only when neither entry is visible.
        mBinding.llQrcodes.visibility =
            if (mBinding.llOrderQrcode.visibility == View.VISIBLE || mBinding.clReceiveCredentials.visibility == View.VISIBLE)
                View.VISIBLE
            else
                View.GONE

        //订单编号二维码的点击事件，弹出二维码
        mBinding.llOrderQrcode.setOnClickListener { view ->
                showPickupCodeDialog("订单编号",mOrderData.orderId.toString(), mOrderData.orderRecord.qrCode)
        }

        //订单编号提货码文字回显
        mBinding.tvOrderQrcodeContent.text = mOrderData.orderRecord.orderId.toString()
        //点击弹出二维码
        mBinding.tvOrderQrcodeContent.setOnClickListener { view ->
                showPickupCodeDialog("订单编号",mOrderData.orderId.toString(), mOrderData.orderRecord.qrCode)
        }
        //长按事件复制编码
        mBinding.tvOrderQrcodeContent.setOnLongClickListener { view ->
            copyText(mOrderData.orderId.toString())
            true
        }
        //凭证二维码点击事件
        mBinding.clReceiveCredentials.setOnClickListener { view ->
                showPickupCodeDialog("取机凭证",mOrderData.orderRecord.paymentVoucher, mOrderData.orderRecord.paymentVoucherQr, false)
        }

        // The warehouse row is only for non-pickup orders and shows the app name followed by the
        // repertory text. The tag icon appears only when hour3Icon has a URL.
        if (mOrderData.address.delivery !== 1) {
            mBinding.llWarehouse.visibility = View.VISIBLE
            mBinding.tvWarehouse.text = context.getString(R.string.app_name) + mOrderData.orderRecord.repertory
            if (!StringUtils.isEmpty(mOrderData.orderRecord.hour3Icon)) {
                mBinding.imgTag.setVisibility(View.VISIBLE)
                ImageLoader.load(mOrderData.orderRecord.hour3Icon, mBinding.imgTag)
            } else {
                mBinding.imgTag.setVisibility(View.GONE)
            }
        } else {
            mBinding.llWarehouse.visibility = View.GONE
        }
        // The invoice section appears only when there is an invoice with an openLink. isOpenFlag
        // decides whether the title and content rows show. For unopened invoices, isInvoiceApply
        // decides whether the status line carries the description.
        if (mOrderData.einvoice != null && !StringUtils.isEmpty(mOrderData.einvoice.openLink)) {
            if (mOrderData.einvoice.isOpenFlag) {
                mBinding.llReceiptStatus.visibility = View.VISIBLE
                mBinding.llReceiptName.visibility = View.VISIBLE
                mBinding.llReceiptContent.visibility = View.VISIBLE
                mBinding.tvReceiptName.text = mOrderData.einvoice.invoiceTitle
                mBinding.tvReceiptContent.text = mOrderData.einvoice.content
            } else {
                mBinding.llReceiptName.visibility = View.GONE
                mBinding.llReceiptContent.visibility = View.GONE
            }
            mBinding.tvReceiptShow.text = mOrderData.einvoice.buttonText
            if (mOrderData.einvoice.isOpenFlag) {
                mBinding.llAddWechatCard.visibility = View.GONE
                mBinding.tvReceiptStatus.text = "发票状态：" + mOrderData.einvoice.description
            } else {
                mBinding.llAddWechatCard.visibility = View.GONE
                if (!mOrderData.einvoice.isInvoiceApply) {
                    mBinding.tvReceiptStatus.text =  "发票状态：" + mOrderData.einvoice.description
                } else {
                    mBinding.tvReceiptStatus.text = "发票状态"
                }
            }
            mBinding.tvReceiptShow.setOnClickListener { view ->
                    handleEinvoice(mOrderData)
            }
        } else {
            mBinding.llReceiptStatus.visibility = View.GONE
        }

        // A new product adapter is built on each bind from the whole order.
        val adapter = DetailPageProductAdapter(context, mOrderData)
        mBinding.rvProductList.adapter = adapter

        bindRecycleDevice(mBinding.recycleFloor,mOrderData.device)
        // the order's after-sale services, as tags that share each row
        val services = mOrderData.services.orEmpty()
        mBinding.root.findViewById<RecyclerView>(R.id.rv_order_services).apply {
            visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
            layoutManager = FlexboxLayoutManager(context)
            this.adapter = SalesOrderAdapter(R.layout.item_order_service_tag, services.toMutableList())
        }

        mBinding.tvTotalMoney.setText(DialogUtils.formatPriceText("¥" + mOrderData.payInfo.totalPriceText, 11))

        // Each discount row shows only when its numeric amount is positive. The shown text comes
        // from the matching preformatted Text field, not from the number that was tested.
        if (DarkModeUtil.toDouble(mOrderData.payInfo.couponPrice) > 0) {
            mBinding.rlDiscountMoney.visibility = View.VISIBLE
            mBinding.tvDiscountMoney.text = DialogUtils.formatPriceText("-¥" + mOrderData.payInfo.couponPriceText, 11)
        } else {
            mBinding.rlDiscountMoney.visibility = View.GONE
        }
        if (DarkModeUtil.toDouble(mOrderData.payInfo.discountPrice2) > 0) {
            mBinding.rlDiscount2Money.visibility = View.VISIBLE
            mBinding.tvDiscount2Money.text = DialogUtils.formatPriceText("-¥" + mOrderData.payInfo.discountPriceText2, 11)
        } else {
            mBinding.rlDiscount2Money.visibility = View.GONE
        }
        if (DarkModeUtil.parseDouble(mOrderData.payInfo.integralDiscount) > 0) {
            mBinding.rlIntegralDiscount.visibility = View.VISIBLE
            mBinding.tvIntegralDiscount.text = DialogUtils.formatPriceText("-¥" + mOrderData.payInfo.integralDiscountText, 11)
        } else {
            mBinding.rlIntegralDiscount.visibility = View.GONE
        }
        if (DarkModeUtil.parseDouble(mOrderData.payInfo.jiujiCoinDiscount) > 0) {
            mBinding.rlJiujiCoinDiscount.visibility = View.VISIBLE
            mBinding.tvJiujiCoinDiscount.text = DialogUtils.formatPriceText("-¥" + mOrderData.payInfo.jiujiCoinDiscountText, 11)
        } else {
            mBinding.rlJiujiCoinDiscount.visibility = View.GONE
        }

        if (DarkModeUtil.parseDouble(mOrderData.payInfo.subBalance) > 0) {
            mBinding.rlBalanceDiscount.visibility = View.VISIBLE
            mBinding.tvBalanceDiscount.text = DialogUtils.formatPriceText("-¥" + mOrderData.payInfo.subBalanceText, 11)
        } else {
            mBinding.rlBalanceDiscount.visibility = View.GONE
        }
        if (DarkModeUtil.parseDouble(mOrderData.payInfo.recoverDiscount) > 0) {
            mBinding.rlOldDiscount.visibility = View.VISIBLE
            mBinding.tvOldDiscount.text = DialogUtils.formatPriceText("-¥" + mOrderData.payInfo.recoverDiscountText, 11)
        } else {
            mBinding.rlOldDiscount.visibility = View.GONE
        }
        if (DarkModeUtil.parseDouble(mOrderData.payInfo.paidText2) > 0) {
            mBinding.rlPaidMoney.visibility = View.VISIBLE
            mBinding.tvPaidMoney.text = DialogUtils.formatPriceText("¥" + mOrderData.payInfo.paidText2, 10)
        } else {
            mBinding.rlPaidMoney.visibility = View.GONE
        }
        //提示文案
        if (!StringUtils.isEmpty(mOrderData.payInfo.payDescription)) {
            var first = ""
            var last = mOrderData.payInfo.payDescription
            if (mOrderData.payInfo.payDescription.contains("¥")) {
                val str = mOrderData.payInfo.payDescription.split("¥".toRegex()).toTypedArray()
                if (str.isNotEmpty()) {
                    first = str[0]
                    // Only the piece between the first and any second sign becomes last. Text
                    // after a second sign is not shown.
                    if (str.size > 1) {
                        last = mOrderData.payInfo.payDescription.split("¥".toRegex()).toTypedArray()[1]
                    }
                }
            }
            // When the fullwidth sign is present, this split overrides the one above.
            if (mOrderData.payInfo.payDescription.contains("￥")) {
                val str = mOrderData.payInfo.payDescription.split("￥".toRegex()).toTypedArray()
                if (str.isNotEmpty()) {
                    first = str[0]
                    if (str.size > 1) {
                        last = mOrderData.payInfo.payDescription.split("￥".toRegex()).toTypedArray()[1]
                    }
                }
            }
            mBinding.tvPromptCopywriter.visibility = View.VISIBLE
            // For "Pay ¥99", first is "Pay " and last is "99", giving a 7-character string. Red
            // covers indices 4 to 7, which is the sign and amount, while 18sp and bold cover only
            // the amount at 5 to 7.
            val payDescription = "$first¥$last"
            val ssbTop = SpannableString(payDescription)
            ssbTop.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.es_red1)),
                    first.length,
                    first.length + last.length+1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            ssbTop.setSpan(AbsoluteSizeSpan(18, true), first.length+1, payDescription.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            ssbTop.setSpan(StyleSpan(Typeface.BOLD),first.length+1,first.length + last.length+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            mBinding.tvPromptCopywriter.text = ssbTop
        }else {
            mBinding.tvPromptCopywriter.visibility = View.GONE
        }
        if (!StringUtils.isEmpty(mOrderData.payInfo.subscription)) {
            mBinding.tvSubidQrcode.setVisibility(View.VISIBLE)
            mBinding.tvSubidQrcode.text = mOrderData.payInfo.subscription
        } else {
            mBinding.tvSubidQrcode.setVisibility(View.GONE)
        }

        // The fee is shown through formatPrice rather than a preformatted text field.
        if (DarkModeUtil.parseDouble(mOrderData.payInfo.expressFee) > 0) {
            mBinding.rlExpressMoney.visibility = View.VISIBLE
            mBinding.tvExpressMoney.text="¥%s".format(DarkModeUtil.formatPrice(mOrderData.payInfo.expressFee))
        } else {
            mBinding.rlExpressMoney.visibility = View.GONE
        }
        if (mOrderData.attachment!=null&&mOrderData.attachment.size>0){
            mBinding.llAttachment.visibility = View.VISIBLE
            bindAttachments(mBinding,mOrderData)
        }else {
            mBinding.llAttachment.visibility = View.GONE
        }
        bindUnionPay(mBinding,mOrderData)

        // Link rows are cleared before rebuilding so that rebinding does not duplicate them.
        mBinding.llOrderLinkInfo.removeAllViews()
        //订单链接入口
        val linkInfo = mOrderData.linkInfo
        if (linkInfo!=null&&linkInfo.size>0){
            mBinding.llOrderLinkInfo.visibility = View.VISIBLE
            for (i in linkInfo.indices){
                val item = linkInfo[i]
                val v = LayoutInflater.from(context).inflate(R.layout.item_order_link_info, mBinding.llOrderLinkInfo,false)
                val llDivider = v.findViewById<View>(R.id.divider_link_info)
                val mTvTitle=v.findViewById<TextView>(R.id.tv_info_title)
                // The divider is hidden on the first row, so dividers only separate rows.
                if (i==0){
                    llDivider.visibility = View.GONE
                }else{
                    llDivider.visibility = View.VISIBLE
                }
                mTvTitle.text=item.text
                v.setOnClickListener {view ->
                    Router.RouterBuilder().url(item.url).from(context).go()
                }

                mBinding.llOrderLinkInfo.addView(v)
            }
        }else{
            mBinding.llOrderLinkInfo.visibility = View.GONE
        }
    }

    /**
     * The union order block shows only when a unionPayId exists. Both union rows are hidden
     * otherwise, and the method returns before touching the rest.
     */
    private fun bindUnionPay(mBinding: ItemOrderDetailInfoBinding, mOrderData: NewOrderData){
        val unionInfoBean = mOrderData.unionInfo
        if (unionInfoBean==null|| StringUtils.isEmpty(unionInfoBean.unionPayId)) {
            mBinding.llUnionOrderInfo.visibility = View.GONE
            mBinding.llUnionPay.visibility = View.GONE
            return
        }
            mBinding.llUnionOrderInfo.visibility = View.VISIBLE
        val unionOrder = unionInfoBean.unionOrder
        // The combined-pay switch row needs both this order's payable and the union order's
        // payable to be positive.
        mBinding.llUnionPay.visibility =
            if (DarkModeUtil.parseDouble(mOrderData.payInfo.payable) > 0 && DarkModeUtil.parseDouble(unionOrder.yingFuPrice) > 0) View.VISIBLE else View.GONE
        mBinding.sbUnionPay.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onCombinPayChanged(mOrderData, mBinding,buttonView,isChecked) })
        mBinding.tvUnionOrderid.setText(unionOrder.subId)
        // Without a URL, no listener is set here, so a tap keeps any listener from an earlier
        // bind.
        if (!StringUtils.isEmpty(unionInfoBean.unionOrderUrl)) {
            mBinding.tvUnionOrderid.setOnClickListener(View.OnClickListener {
                        Router.RouterBuilder()
                            .url(unionInfoBean.unionOrderUrl)
                            .from(context)
                            .go()
            })
        }
        mBinding.tvUnionTotalMoney.setText(DialogUtils.formatPriceText("¥" + unionOrder.totalPrice, 11))

        if (DarkModeUtil.toDouble(unionOrder.youhuiPrice) > 0) {
            mBinding.rlUnionDiscountMoney.setVisibility(View.VISIBLE)
            mBinding.tvUnionDiscountMoney.setText(
                DialogUtils.formatPriceText(
                    "-¥" + unionOrder.youhuiPrice,
                    11
                )
            )
        } else {
            mBinding.rlUnionDiscountMoney.setVisibility(View.GONE)
        }
        if (DarkModeUtil.parseDouble(
                unionInfoBean.unionOrder.transFeePrice
            ) > 0
        ) {
            mBinding.rlUnionExpressMoney.setVisibility(View.VISIBLE)
            mBinding.tvUnionExpressMoney.text="¥%s".
            format(DarkModeUtil.formatPrice(unionInfoBean.unionOrder.transFeePrice))
        } else {
            mBinding.rlUnionExpressMoney.setVisibility(View.GONE)
        }
        mBinding.tvUnionPaidMoney.setText(
            DialogUtils.formatPriceText(
                "¥" + unionOrder.yiFuPrice,
                11
            )
        )
        //应付
        val payable = unionOrder.yingFuPrice
        // The fixed prefix is 4 characters, so index 4 is the sign and the amount starts at 5. For
        // payable "12.50", the 10-character string gets red on 4 to 10, while 18sp and bold cover
        // 5 to 10.
        val payablePrice = "需付款：¥$payable"
        val ssb = SpannableString(payablePrice)
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context,R.color.es_red1)),
            4,
            5 + payable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(
            AbsoluteSizeSpan(18, true), 5, payablePrice.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            5,
            5 + payable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.tvUnionMoney.setText(ssb)
    }
    /**
     * When combined pay is mandatory, switching it off is reverted and combinPayTips is shown.
     * Setting isChecked back to true fires this listener again with true, which does nothing.
     */
    private fun onCombinPayChanged(
        mOrderData:NewOrderData,
        mBinding: ItemOrderDetailInfoBinding,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (mOrderData.unionInfo.unionOrder.isCombinPay){//禁止关闭合单的情况
            if (!isChecked){
                //合并付款开关关闭的情况 恢复开关选中状态并弹出提示
                ToastUtils2.show(context,mOrderData.unionInfo.unionOrder.combinPayTips)
                mBinding.sbUnionPay.isChecked = true
            }
        }
    }

    /**
     * Shows street pickup details only when the info exists and isStreetPickUp is set. Otherwise
     * all four views are hidden.
     */
    private fun bindStreetPickUp(mBinding: ItemOrderDetailInfoBinding, streetPickUpInfo: NewOrderData.StreetPickUpInfo?){

        if (streetPickUpInfo != null && streetPickUpInfo.isStreetPickUp) {
            mBinding.tvPickOnStreetTag.visibility =
                if (TextUtils.isEmpty(streetPickUpInfo.streetPickUpTitle)) View.GONE else View.VISIBLE
            mBinding.tvPickOnStreetTag.text = streetPickUpInfo.streetPickUpTitle

            if (TextUtils.isEmpty(streetPickUpInfo.pickUpInfoTip)) {
                mBinding.tvPickupTips.visibility = View.GONE
            } else {
                mBinding.tvPickupTips.visibility = View.VISIBLE
                mBinding.tvPickupTips.text = streetPickUpInfo.pickUpInfoTip
            }

            // Without an assigned staff member, the generic tip is shown fully in the dark colour
            // and the phone row is hidden.
            if (!streetPickUpInfo.haveStaff) {
                if (TextUtils.isEmpty(streetPickUpInfo.tip)) {
                    mBinding.tvPickupEmployeeName.visibility = View.GONE
                } else {
                    mBinding.tvPickupEmployeeName.visibility = View.VISIBLE
                    mBinding.tvPickupEmployeeName.text = DialogUtils.getColorSpannable(
                        streetPickUpInfo.tip,
                        ContextCompat.getColor(context, R.color.font_dark),
                        0,
                        streetPickUpInfo.tip.length
                    )
                }
                mBinding.tvPickupEmployeePhone.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(streetPickUpInfo.staffName)) {
                    mBinding.tvPickupEmployeeName.visibility = View.GONE
                } else {
                    // The colour span starts at key.length, so only the name after the 5-character
                    // prefix is coloured.
                    val key = "员工姓名："
                    val pickName = key + streetPickUpInfo.staffName
                    mBinding.tvPickupEmployeeName.visibility = View.VISIBLE
                    mBinding.tvPickupEmployeeName.text = DialogUtils.getColorSpannable(
                        pickName,
                        ContextCompat.getColor(context,R.color.font_dark),
                        key.length,
                        pickName.length
                    )
                }
                if (TextUtils.isEmpty(streetPickUpInfo.staffPhone)) {
                    mBinding.tvPickupEmployeePhone.visibility = View.GONE
                } else {
                    val key = "员工电话："
                    val pickPhone = key + streetPickUpInfo.staffPhone
                    mBinding.tvPickupEmployeePhone.visibility = View.VISIBLE
                    val ssb = DialogUtils.getColorSpannable(
                        pickPhone,
                        ContextCompat.getColor(context,R.color.es_red1),
                        key.length,
                        pickPhone.length
                    )
                    // Start index 5 equals the length of the 5-character phone prefix, so the tap
                    // target covers just the number.
                    ssb.setSpan(
                        PhonePickupSpan(
                            ContextCompat.getColor(context,R.color.es_red1),
                            streetPickUpInfo,
                            this
                        ),
                        5,
                        pickPhone.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBinding.tvPickupEmployeePhone.text = ssb
                }
            }
        } else {
            mBinding.tvPickOnStreetTag.visibility = View.GONE
            mBinding.tvPickupEmployeeName.visibility = View.GONE
            mBinding.tvPickupEmployeePhone.visibility = View.GONE
            mBinding.tvPickupTips.visibility = View.GONE
        }
    }

    /**
     * Shows a centred dialog with a QR image, a title and text. When canCopy is true, the text can
     * be long-pressed to copy.
     */
    private fun showPickupCodeDialog(title: String, content: String, qrCode: String, canCopy: Boolean = true) {
        val dialog = BaseDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null)
        val ivCode = view.findViewById<ImageView>(R.id.iv_code_dialog)
        // An empty qrCode returns before the dialog is configured or shown, so nothing appears.
        if (TextUtils.isEmpty(qrCode)) {
            return
        }
        ImageLoader.load(qrCode, ivCode)
        // Sizes follow the screen width. On a 1080 px wide screen, size is 810, so the dialog is
        // 810 by 860 and the image is 710 tall.
        val size = context.resources.displayMetrics.widthPixels * 3 / 4
        ivCode.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size - 100)
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        val tvDesc = view.findViewById<View>(R.id.tv_desc) as TextView
        if (canCopy) {
            //长按复制编码
            tvDesc.setOnLongClickListener {
                copyText(content)
                true
            }
        }
        tvTitle.text = "$title："
        tvDesc.text = content
        dialog.setCustomView(view)
        dialog.setHeight(size + 50)
        dialog.setWidth(size)
        dialog.setGravity(Gravity.CENTER)
        dialog.setAnimationStyle(0)
        dialog.create()
        // The dialog is shown through SafeDialogHandle rather than by calling show directly.
        SafeDialogHandle.safeShowDialog(dialog.dialog)
    }

    /**
     * Binds one recommended product card using its first SKU for price, image and the detail page.
     */
    private fun bindRecommendProduct(binding: ItemOrderDetailRecommendProductBinding,bean:RecommendProductBean.ListBean){
        val lp = binding.ivProduct.layoutParams
        // The image is a square half the screen width less 30dp. At 1080 px and density 3, that is
        // (1080 − 90) / 2 = 495 px.
        lp.height = (ScreenUtils.getScreenWidth(context)- DensityUtils.dp2px(context,30f))/2
        lp.width = lp.height

        binding.tvProductName.text = bean.name
        // The currency sign is set at 12sp and the formatted amount at 20sp.
        SpanUtils.with(binding.tvProductPrice)
            .append("¥")
            .setFontSize(12,true)
            .append(DarkModeUtil.formatPrice(bean.sku[0].price))
            .setFontSize(20,true)
            .create()
        ImageLoader.load(bean.sku[0].imagePath,binding.ivProduct)
        //立即购买
        binding.tvBuy.setOnClickListener {
            listener?.onBuyClick(bean)

        }

        binding.root.setOnClickListener {
                val thisRun = bean
                val sku0 = thisRun.sku[0]
                if (sku0 != null) {
                    // Recommended items pass the "cart_recommend" source tag. Other items pass an
                    // empty one.
                    ProductDetailHelper.startProductDetail(context, "" + sku0.ppid, sku0.imagePath, sku0.name, "" + sku0.price, "",if (thisRun.isRecommend) "cart_recommend" else "")
                }
        }
    }

    /**
     * Cancels the timer and clears the reference, so a later startCountDown begins without a
     * previous timer.
     */
    fun cancelCountDown(){
        if (countDownTimer!=null){
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * True only when an info item has been bound, its union pay row is visible and the switch is
     * on. It is false before any info bind.
     */
    fun isUnionPayChecked():Boolean{
        return infoBinding?.run {
            llUnionPay?.isVisible == true && sbUnionPay?.isChecked == true
        }?:false
    }

    /**
     * Hides the whole recycle floor when there is no device or no price. All lines below assume a
     * non-null bean with a price.
     */
    private fun bindRecycleDevice(binding: ItemOrderDetailRecycleBinding,bean: RecycleDeviceBean?){
        if (bean==null||bean.price.isNullOrEmpty()) {
            binding.root.isVisible = false
            return
        }else{
            binding.root.isVisible = true
        }
        binding.btnProductName.text = bean?.productName ?: ""

        if (bean.tag.isNullOrEmpty()){
            binding.tvTag.isVisible = false
        }else {
            binding.tvTag.text = bean.tag
            binding.tvTag.isVisible = true
        }

        ImageLoader.loadWithPlaceholder(bean.imagePath,binding.ivDevice,R.mipmap.default_log)

        // Each action button shows only when its link is present.
        binding.tvChange.isVisible = !bean.changeLink.isNullOrEmpty()
        binding.tvRecycle.isVisible = !bean.recycleLink.isNullOrEmpty()

        // For a label "Est. " and price "300", the red bold span covers indices 5 to 8, which is
        // the price only. The comma and description stay unstyled.
        val sub = (bean.priceLabel ?: "")+bean.price+"，"+bean.description
        val labelLength = bean.priceLabel?.length ?: 0
        val dividerLength = labelLength + (bean.price?.length ?: 0)
        binding.tvPriceDesc.text = DialogUtils.getColorSpannable(sub, ColorUtils.getColor(R.color.es_red1),labelLength,dividerLength).apply {
            setSpan(StyleSpan(Typeface.BOLD),labelLength,dividerLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.tvChange.setOnClickListener {
            Router.RouterBuilder().url(bean.changeLink).from(context).go()
        }

        binding.tvRecycle.setOnClickListener {
            Router.RouterBuilder().url(bean.recycleLink).from(context).go()
        }
    }

    /**
     * Callbacks for actions the adapter does not carry out itself: buying a recommended product,
     * editing the address, the end of a live countdown and applying for an invoice.
     */
    interface OrderDetailListener{
        fun onBuyClick(bean: RecommendProductBean.ListBean)
        fun onEditAddress()
        fun onCountDownFinish()
        fun onInvoiceApply()
    }
    /**
     * Tap target over the staff phone number. The call dialog opens only when staffPhone passes
     * the phone check.
     */
    internal class PhonePickupSpan(
        replaceColor: Int,
        private val streetPickUpInfo: NewOrderData.StreetPickUpInfo,
        private val adapter: OrderDetailStyleAdapter
    ) : TouchableSpan(replaceColor, replaceColor, false) {
        override fun onClick(widget: View) {
            if (StringUtils.isValidPhone(streetPickUpInfo.staffPhone)) {
                DensityUtils.showCallDialog(
                    adapter.context,
                    "温馨提示",
                    streetPickUpInfo.staffPhone,
                    "确定",
                    "取消"
                )
            }
        }

    }
    /**
     * Casts item.bean to the type each itemType implies. The info item must carry NewOrderData and
     * a product item must carry a ListBean.
     */
    override fun convert(holder: BaseViewHolder, item: OrderDetailStyleBean) {
        when (item.itemType) {
            0 -> {
                val bean = ItemOrderDetailInfoBinding.bind(holder.itemView)
                bindOrderInfo(bean,item.bean as NewOrderData)
            }
            1 -> {
                val bean = LayoutCommonRecommendTitleBinding.bind(
                    holder.itemView
                )
                bean.tvTitle.text = "猜你喜欢"
            }
            // Product cards are bound one per item, and the grid pairs them two per row through
            // the span lookup.
            2 -> {
                val binding = ItemOrderDetailRecommendProductBinding.bind(holder.itemView)
                bindRecommendProduct(binding,item.bean as RecommendProductBean.ListBean)
            }
        }
    }

    /**
     * Only takes effect with a GridLayoutManager, where product items take 1 span and all other
     * items take 2. In a two-column grid, products sit two per row while the info block and title
     * span the full width.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (data[position].itemType == 2)
                        1
                    else
                        2
                }

            }
        }

    }

    /**
     * Ticks once per second and rewrites the tips text with prefix, remaining time and suffix,
     * colouring only the time part.
     */
    internal class OrderCountDownTimer(
        millisInFuture: Long,
        private val prefix: String,
        private val suffix: String,
        private val textView: TextView,
        private val adapter: OrderDetailStyleAdapter
    ) :
        CountDownTimer(millisInFuture, 1000) {
        /**
         * For l = 90061000 ms, totalMinutes is 1501, which gives day 1, hour 1, minute 1 and
         * second 1. The % 86400000 step changes nothing, since a day is a whole number of minutes.
         */
        override fun onTick(l: Long) {
            val totalMinutes = l / 60000
            val day = (totalMinutes / 1440).toInt()
            val minutesOfDay = totalMinutes % 1440
            val hour = (minutesOfDay / 60).toInt()
            val minute = (minutesOfDay % 60).toInt()
            val second = (l % 86400000 % 60000 / 1000).toInt()
            var countDown = prefix + "%02d".format(day) + "天" + "%02d".format(hour) + "时" +
                    "%02d".format(minute) + "分" + "%02d".format(second) + "秒" + suffix
            // Below one day, the day field is dropped and the text starts at hours.
            if (day==0){
                countDown = prefix + "%02d".format(hour) + "时" + "%02d".format(minute) + "分" +
                        "%02d".format(second) + "秒" + suffix
            }
            val ssbTop = SpannableString(countDown)
            // The coloured range runs from the end of prefix to the start of suffix, so it always
            // covers just the time, whichever format was used.
            ssbTop.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.es_r)), prefix.length, countDown.length - suffix.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = ssbTop
        }

        /**
         * The text keeps its last tick, and the host is told through onCountDownFinish.
         */
        override fun onFinish() {
            LogUtils.log("orderDetail->onfinish")
            adapter.listener?.onCountDownFinish()
        }
    }
}
