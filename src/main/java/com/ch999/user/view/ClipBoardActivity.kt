/*
 * Shows one switch bound to the boolean preference "clipBoardSet", which SPUtils reads with a
 * default of true when nothing is stored. onCreate sets the lazily inflated binding as content and
 * then calls setUp, which wires the toolbar back button to finish().
 */
package com.ch999.user.view

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.annotation.ParamTransfer
import com.blankj.utilcode.util.SPUtils
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.user.databinding.ActivityClipboardSettingBinding

@ParamTransfer("app/native/clipBoardPage")
class ClipBoardActivity: JiujiBaseActivity() {
    private val binding by lazy { ActivityClipboardSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUp()
    }
    override fun setUp() {
        binding.toolbar.setMainTitle("剪切板设置")
        binding.toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onRightClick() {
            }
            override fun onBackClick() {
                finish()
            }
        })
        binding.toolbar.rightTitleView.visibility = View.GONE
        // The stored value is applied before the listener is attached, so loading the screen does
        // not write the preference back.
        binding.switchClipboard.setChecked(SPUtils.getInstance().getBoolean("clipBoardSet",true))
        binding.switchClipboard.setOnCheckedChangeListener { button, isChecked ->
            saveClipBoardSetting(button, isChecked)
        }
    }

    override fun refreshView() {

    }

    private fun saveClipBoardSetting(v: CompoundButton,isChecked: Boolean){
        // Each toggle is saved at once.
        SPUtils.getInstance().put("clipBoardSet",isChecked)
    }
}
