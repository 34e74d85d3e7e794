/*
 * Shows a fixed-width dialog saying the city changed from one name to another, with an optional
 * nearby-store card and a "don't remind" checkbox. Each show wires the buttons afresh. Switching
 * records the save time, calls the callback and stores the checkbox with type 1, while cancelling
 * stores it with type 0. The checkbox state belongs to this instance, so it carries over to later
 * shows.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.BaseDialog
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.LocationCity
import com.ch999.jiujibase.databinding.PopupSwitchingAddressBinding
import com.ch999.jiujibase.util.setClickListener
import com.scorpio.mylib.utils.ImageLoader

class SwitchAddressPopup(var context: Context) {
    companion object {
        const val saveTwoHourKey = "saveTwoHour"
        const val noRemindOneMonthKey = "noRemindOneMonth"
        const val noRemindOneMonthStartTimeKey = "noRemindOneMonthStartTime"
        const val noRemindOneMonthTypeKey = "noRemindOneMonthType"
    }
    /**
     * Inflated once, on first use; the dialog and the checked setter share this view tree.
     */
    private val binding:PopupSwitchingAddressBinding by lazy {
        PopupSwitchingAddressBinding.inflate(LayoutInflater.from(context))
    }
    private val dialog by lazy {
        BaseDialog(context).apply {
            setCustomView(binding.root)
            // The width is the screen width minus 96 dp, which with centre gravity leaves 48 dp on
            // each side.
            setDialogWidth(context.resources.displayMetrics.widthPixels - DensityUtils.dp2px(context,96f))
            setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setAnimation(0)
            create()
            // The dialog is not cancelable, so only the two buttons close it.
            getDialog().setCancelable(false)
        }
    }

    private var checked = false
        /**
         * Keeps the check icon in step with the value on every change.
         */
        private set(value) {
            field = value
            binding.ivCheck.setImageResource(
                if (value) R.mipmap.icon_check_true_cart
                else R.mipmap.icon_check_false_cart
            )
        }


    private fun toggleChecked(){
        checked = !checked
    }

    fun dismiss(){
        dialog.dismiss()
    }

    fun isShowing() = dialog.isShowing()

    fun show(lastName:String, locationCity:LocationCity, onSwitchListener:(cityName:String)->Unit){
        // A call while the dialog is already showing changes nothing, including listeners and
        // text.
        if (!dialog.isShowing()){


            binding.tvSwitch.setClickListener {
                ReminderPreferences.recordSaveTwoHour()
                // The callback receives lastName, the name shown as the previous city.
                onSwitchListener(lastName)
                dialog.dismiss()
                ReminderPreferences.setNoRemindOneMonth(checked,1)
            }
            binding.tvCancel.setClickListener {
                dialog.dismiss()
                ReminderPreferences.setNoRemindOneMonth(checked,0)
            }

            binding.ivCheck.setOnClickListener{
                toggleChecked()
            }
            binding.tvNoRemind.setOnClickListener{
                toggleChecked()
            }


            var appendText = ""
            // The store card is hidden by default. It is shown only when the store info has a
            // non-empty name, which also adds the store sentence to the message.
            binding.llStore.isVisible = false
            locationCity.storeSimInfo?.takeIf { it.name.isNullOrEmpty().not() }?.apply {
                binding.llStore.isVisible = true
                ImageLoader.loadImage(storeImg, binding.ivStore, R.mipmap.default_log)
                appendText = ",附近有以下门店可以为您提供服务"
                binding.tvStoreName.text = "${name}·${storeCode}"
                binding.tvStoreTip.text = storeTip
                binding.tvStoreAddress.text = storeAddress
            }


            // Each setForegroundColor colours the segment appended just before it, so only the two
            // quoted names are red.
            SpanUtils.with(binding.tvContent)
                .append("已从")
                .append("“$lastName”")
                .setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                .append("切换至")
                .append("“${locationCity.popUpStr}”")
                .setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                .append(appendText)
                .create()

            dialog.show()
        }
    }

}
