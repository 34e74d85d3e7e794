/*
 * onCreate fills the screen from intent extras: the picture (with a default logo), the title, the
 * latest content and the switch's starting state. The switch listener is attached only after that
 * state is set, so only user changes reach change. change posts the new state and the type through
 * the one MsgCenterRequest, and its callback either turns the switch back or updates the status
 * text.
 */
package com.ch999.msgcenter.view

import android.os.Bundle
import app.annotation.ParamTransfer
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.msgcenter.R
import com.ch999.msgcenter.databinding.ActivityNoDisturbSettingBinding
import com.ch999.msgcenter.model.request.MsgCenterRequest
import com.ch999.msgcenter.model.request.MsgResponseCallback
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.utils.ImageLoader
import okhttp3.Call

/**
 * The no-disturb setting of one message type (opened from the message centre's row): the type's
 * picture, title and latest message, and the switch, which sends changeNoDisturb; a refused change
 * turns the switch back.
 */
@ParamTransfer(
    value = ["app/native/msgNoDisturb"],
    intParams = [NoDisturbSettingActivity.KEY_TYPE],
    stringParams = [NoDisturbSettingActivity.KEY_TITLE, NoDisturbSettingActivity.KEY_CONTENT, NoDisturbSettingActivity.KEY_IMG],
    booleanParams = [NoDisturbSettingActivity.KEY_NO_DISTURB])
class NoDisturbSettingActivity : JiujiBaseActivity() {
    /**
     * Extra keys, typed by the ParamTransfer annotation: type is an int, noDisturb a boolean, and
     * the other three are strings.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"
        const val KEY_IMG = "img"
        const val KEY_NO_DISTURB = "noDisturb"
    }

    private lateinit var binding: ActivityNoDisturbSettingBinding
    private val request = MsgCenterRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoDisturbSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setMainTitle(getString(R.string.msghome_no_disturb))
        binding.toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onBackClick() = finish()
            override fun onRightClick() {}
        })
        ImageLoader.loadImage(intent.getStringExtra(KEY_IMG), binding.msgItemImg, R.mipmap.default_log)
        binding.tvMsgTitle.text = intent.getStringExtra(KEY_TITLE)
        binding.tvMsgContent.text = intent.getStringExtra(KEY_CONTENT)
        // Set without an event, so showing the saved state does not send a request.
        binding.noDisturbSwitchBtn.setCheckedImmediatelyNoEvent(intent.getBooleanExtra(KEY_NO_DISTURB, false))
        binding.noDisturbSwitchBtn.setOnCheckedChangeListener { _, checked -> change(checked) }
    }

    private fun change(noDisturb: Boolean) {
        // Read on each change; an absent type extra is sent as 0.
        val type = intent.getIntExtra(KEY_TYPE, 0)
        request.changeNoDisturb(noDisturb, type, object : MsgResponseCallback<String>(this, DefaultResultParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // Turned back without an event, so the listener does not call change again and
                // send the old value to the server.
                binding.noDisturbSwitchBtn.setCheckedNoEvent(!noDisturb)
                ToastUtils2.showError(this@NoDisturbSettingActivity, e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                // The status text changes only after the server accepts a change.
                binding.tvNoDisturbContent.text = getString(
                    if (noDisturb) R.string.msghome_no_disturb_on else R.string.msghome_no_disturb_off)
            }
        })
    }
}
