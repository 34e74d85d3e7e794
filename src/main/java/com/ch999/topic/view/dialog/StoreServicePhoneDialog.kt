/*
 * Offers up to two numbers to call: the store service phone passed in and a backup phone read from
 * AppPrefs. Each number gets a row that dials it through StringUtils.callPhone and then dismisses
 * the dialog. The dialog is built in init but shown only by showPhoneNumbers, which hides the row
 * for a missing number.
 */
package com.ch999.topic.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.commonUI.BaseDialog
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.topic.databinding.DialogStoreServicePhoneBinding
import com.scorpio.mylib.Tools.StringUtils

class StoreServicePhoneDialog(val context: Context) : BaseDialog(context) {

    private val binding by lazy {
        DialogStoreServicePhoneBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setDialogWidth(ScreenUtils.getScreenWidth())
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Reading binding.root here forces the lazy inflation, so the views exist before the
        // cancel listener is attached.
        setCustomView(binding.root)
        setDialogGravity(0)
        createDialog()
        binding.btnCancel.setOnClickListener(::onCancelClick)
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    private fun onServicePhoneClick(servicePhone: String?, view: View) {
        StringUtils.callPhone(context, servicePhone)
        dismissDialog()
    }

    private fun onBackupPhoneClick(phone: String?, view: View) {
        StringUtils.callPhone(context, phone)
        dismissDialog()
    }

    fun showPhoneNumbers(servicePhone: String?) {
        val backupPhone = AppPrefs.getServicePhone(context)
        // With neither number available it returns before showDialog, so nothing appears.
        if (servicePhone.isNullOrEmpty()) {
            if (backupPhone.isNullOrEmpty()) {
                return
            }
            binding.layoutServicePhone.visibility = View.GONE
        } else {
            binding.layoutServicePhone.visibility = View.VISIBLE
            // Listeners are reassigned on each call, so a later call replaces the number an
            // earlier call set.
            binding.layoutServicePhone.setOnClickListener { onServicePhoneClick(servicePhone, it) }
            binding.tvServicePhone.text = servicePhone
        }

        if (backupPhone.isNullOrEmpty()) {
            binding.layoutBackupPhone.visibility = View.GONE
        } else {
            binding.layoutBackupPhone.visibility = View.VISIBLE
            binding.layoutBackupPhone.setOnClickListener { onBackupPhoneClick(backupPhone, it) }
            binding.tvBackupPhone.text = backupPhone
        }

        showDialog()
    }
}
