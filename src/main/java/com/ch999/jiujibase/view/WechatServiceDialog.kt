/*
 * Lists customer-service contacts for one shop. setShopId must be called before show, which opens
 * the dialog, shows a loading spinner and requests the list. The response fills the list and, if
 * the tips line is still empty, puts the server's comment there. showWarning turns the dialog into
 * a notice whose confirm button finishes the top activity.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.View.LoadingDialog
import com.ch999.commonUI.BaseDialog
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.adapter.WechatServiceAdapter
import com.ch999.jiujibase.data.CustomerServiceBean
import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.jiujibase.databinding.DialogWechatCustomerServiceBinding
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.util.ApiResponseValidator
import okhttp3.Call

class WechatServiceDialog(val context: Context) : BaseDialog(context) {

    private val binding:DialogWechatCustomerServiceBinding by lazy {
        DialogWechatCustomerServiceBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * This is true while a request is in flight, and show ignores calls until a callback clears
     * it.
     */
    private var requesting = false
    private val loadingDialog by lazy {
        LoadingDialog(context)
    }
    private val requestService by lazy {
        JiujiApiClient()
    }

    /**
     * First access attaches a vertical LinearLayoutManager and this adapter to the RecyclerView,
     * which happens on the first updateList.
     */
    private val adapter: WechatServiceAdapter by lazy {
        WechatServiceAdapter().apply {
            binding.rvService.layoutManager = LinearLayoutManager(this@WechatServiceDialog.context,RecyclerView.VERTICAL,false)
            binding.rvService.adapter = this
        }
    }

    private var shopId = ""
    fun setShopId(aredId:String){
        this.shopId = aredId
        // Clearing the tips lets the next response's comment fill them. Call showWarning after
        // this, or its text is wiped.
        binding.tvTips.text = ""
    }



    private fun updateList(list: List<CustomerServiceBean>){
        adapter.setList(list)
    }

    fun showWarning(title:String){
        binding.tvTips.visibility = View.VISIBLE
        binding.tvTips.text = title
        binding.btnConfirm.visibility = View.VISIBLE
        binding.ivClose.visibility = View.GONE
        binding.tvTitle.text = "温馨提示"
        binding.btnConfirm.setOnClickListener {
            // This finishes whatever activity is on top at click time.
            ActivityUtils.getTopActivity().finish()
        }
    }

    init {
        binding.root.background = RoundDrawable().apply {
            setColor(Color.WHITE)
            // Only the top two corners are rounded, 15 dp each.
            setRadius(SizeUtils.dp2px(15f),SizeUtils.dp2px(15f),0,0)
        }
        setDialogWidth(ScreenUtils.getScreenWidth())
        // The dialog takes the full screen width, and its height leaves 249 dp of the screen
        // uncovered.
        setDialogHeight(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(249f))
        setCustomView(binding.root)
        setAnimation(0)
        create()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        if (shopId.isEmpty()){
            // An empty shop ID throws here, before any request is sent.
            throw NullPointerException("请调用 setShopId 方法设置门店 ID ,再调用 show")
        }
        // A second call during a request returns without showing anything or sending another
        // request.
        if (requesting){
            return
        }
        requesting = true
        super.show()
        loadingDialog.show()

        requestService.getCustomerServices(shopId,object : ApiResponseValidator<StoreCustomerService>(context){
            override fun onSucc(data: StoreCustomerService, desc: String?, status: String?, code: Int) {
                loadingDialog.dismiss()
                updateList(data.data)
                // Text set by showWarning is kept rather than replaced by the server comment.
                if (binding.tvTips.text.isNullOrEmpty()){
                    binding.tvTips.visibility = if (!data.comment.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.tvTips.text = data.comment
                }
                requesting = false
            }

            override fun onError(call: Call, e: Exception, errorCode: Int) {
                loadingDialog.dismiss()
                ToastUtils2.showToast(context,e.message)
                requesting = false
            }
        })
    }
}
