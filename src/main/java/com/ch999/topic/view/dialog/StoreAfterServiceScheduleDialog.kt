/*
 * Shows a store's after-sales staff schedule as one tab per date above a staff list. loadSchedule
 * shows a loading dialog and sends the request, and both success and failure go to applySchedule.
 * applySchedule hides the loading dialog, then either toasts the error or rebuilds the date tabs,
 * fills the list with the first date's staff and only then shows the dialog. Checking a tab swaps
 * in that date's staff, and the static bindStatus formats a staff status label.
 */
package com.ch999.topic.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.commonUI.BaseDialog
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.lib.view.emptyview.JiujiEmptyView
import com.ch999.topic.R
import com.ch999.topic.adapter.StoreAfterServiceScheduleAdapter
import com.ch999.topic.databinding.DialogStoreAfterserviceScheduleBinding
import com.ch999.topic.model.AreaStaffScheduleRes
import com.ch999.topic.request.TopicRequests
import com.ch999.View.LoadingDialog
import okhttp3.Call
import kotlin.math.roundToInt

class StoreAfterServiceScheduleDialog(private val context: Context) : BaseDialog(context) {

    /**
     * Inflated eagerly because init needs the views to wire listeners and set the custom view.
     */
    private val binding = DialogStoreAfterserviceScheduleBinding.inflate(LayoutInflater.from(context))
    private val scheduleAdapter by lazy {
        StoreAfterServiceScheduleAdapter()
    }
    private val requestApi by lazy {
        TopicRequests()
    }
    private val loadingDialog by lazy {
        LoadingDialog(context)
    }

    init {
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.rvStaff.run {
            layoutManager = LinearLayoutManager(context)
            adapter = scheduleAdapter
        }
        scheduleAdapter.setNewInstance(mutableListOf())

        val metrics = context.resources.displayMetrics
        setDialogWidth(metrics.widthPixels)
        // Height is 70% of the screen height, rounded; e.g. 2400 px gives 1680 px.
        setDialogHeight((metrics.heightPixels * 0.7f).roundToInt())
        setDialogGravity(0)
        setCustomView(binding.root)
        // The dialog is only built here; it stays hidden until applySchedule calls showDialog
        // after a successful load.
        createDialog()
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    private fun onConfirmClick(view: View) {
        dismissDialog()
    }

    private fun applySchedule(data: AreaStaffScheduleRes?, message: String?) {
        loadingDialog.dismiss()
        // On failure the message is the exception text and the dialog is never shown, so a failed
        // load leaves only the toast.
        if (data == null) {
            ToastUtils2.showToast(context, message)
            return
        }

        // Clears tabs from any earlier load so repeated calls do not stack duplicate date tabs.
        binding.rgScheduleDate.removeAllViews()

        val horizontalMargin = DensityUtils.dp2px(context, 6f)
        val indicatorBottomPadding = DensityUtils.dp2px(context, 8f)
        val tabHeight = DensityUtils.dp2px(context, 56f)

        data.scheduleList?.forEachIndexed { index, item ->
            val tab = RadioButton(context).apply {
                setBackgroundResource(R.drawable.bg_store_afterservice_schedule_tab_selector)
                setTextColor(ContextCompat.getColorStateList(context, R.color.select_product_spec_color))
                setPadding(0, 0, 0, indicatorBottomPadding)
                buttonDrawable = null
                text = item.scheduleDate.orEmpty()
                gravity = Gravity.CENTER
                // Each listener captures its own index and the loaded data, so a tab maps back to
                // the matching scheduleList entry.
                setOnCheckedChangeListener { button, checked ->
                    onTabChecked(data, index, button, checked)
                }
            }
            // Zero width with weight 1 splits the row equally among the date tabs, each with a 6
            // dp margin on both sides.
            binding.rgScheduleDate.addView(
                tab,
                LinearLayout.LayoutParams(0, tabHeight.toInt()).apply {
                    weight = 1f
                    marginStart = horizontalMargin.toInt()
                    marginEnd = horizontalMargin.toInt()
                }
            )
            // Runs on every iteration but always targets the first tab, so the first date ends up
            // selected; checking it fires its listener and loads that date's staff.
            if (binding.rgScheduleDate.getChildAt(0) != null) {
                binding.rgScheduleDate.check(binding.rgScheduleDate.getChildAt(0).id)
            }
        }

        // The empty view is created once and kept across reloads; the adapter shows it when a date
        // has no staff.
        if (!scheduleAdapter.hasEmptyView()) {
            scheduleAdapter.setEmptyView(JiujiEmptyView(context).apply {
                setDescTxtSize(14f)
                setDescTxtColor(ContextCompat.getColor(context, R.color.color_999))
                setImgSize(DensityUtils.dp2px(context, 140f))
                imgDrawable = ContextCompat.getDrawable(context, R.mipmap.img_schedule_empty)
                setDescTxt("暂无排班")
            })
        }

        // Sets the first date's staff directly as well, which also covers a null or empty
        // scheduleList where no tab gets checked.
        scheduleAdapter.setNewInstance(data.scheduleList?.getOrNull(0)?.staffList)
        showDialog()
    }

    /**
     * Only the newly checked tab acts; the unchecked callback for the previous tab is ignored.
     */
    private fun onTabChecked(data: AreaStaffScheduleRes, position: Int, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            scheduleAdapter.setNewInstance(data.scheduleList?.getOrNull(position)?.staffList)
        }
    }

    /**
     * Success passes an empty message, which applySchedule does not use once data is present.
     */
    fun loadSchedule(storeId: String?) {
        loadingDialog.show()
        requestApi.getAreaStaffSchedule(context, storeId, object : ApiResponseValidator<AreaStaffScheduleRes>(context) {
            override fun onSucc(t: AreaStaffScheduleRes, code: String?, res: String?, id: Int) {
                applySchedule(t, "")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                applySchedule(null, e.message)
            }
        })
    }

    companion object{
        /**
         * Only status 1 and 2 get a label; any other value hides the TextView and leaves its text
         * untouched.
         */
        fun bindStatus(textView: TextView,status: Int){
            val statusText = when(status){
                1 -> "在岗"
                2 -> "休息"
                else -> ""
            }
            if(statusText.isEmpty()){
                textView.isGone = true
                return
            }
            textView.isVisible = true
            // E.g. status 2 gives a 7-character string, and the span covers indices 5 to 7, the
            // two-character label.
            val bindText = SpannableString("售后人员 $statusText")
            val statusTextSpan = RoundBackgroundSpan(
                textView.context,
                11f,
                0f,
                4f,
                0f,
                Color.parseColor(if(status == 1) "#0AC261" else "#CCCCCC"),
                0.5f,
                2f
            )
            // Status 1 reuses one color for both background and text, while status 2 uses a
            // different color for each.
            statusTextSpan.setTextColor(Color.parseColor(if(status == 1) "#0AC261" else "#333333"))
            // the status label follows the 5-character prefix
            bindText.setSpan(statusTextSpan,5,bindText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = bindText
        }
    }
}
