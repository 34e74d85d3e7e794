/*
 * Lets the user choose light, dark or follow-system night mode with two switches kept mutually
 * exclusive, and passes the chosen AppCompatDelegate mode to DarkModeUtil.applyUiMode. The
 * switches start from uiMode, read from ConfigPrefs "AppUiMode" once when the activity is built,
 * defaulting to MODE_NIGHT_NO. onCreate inflates the binding, then refreshView checks OS support,
 * sets the switches, attaches listeners and applies colors. Colors are applied again on each night
 * mode change.
 */
package com.ch999.user.view

import android.os.Build
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.annotation.ParamTransfer
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.user.R
import com.ch999.user.databinding.ActivityDarkmodeSettingBinding
import com.ch999.util.FullScreenUtils
import config.ConfigPrefs

@ParamTransfer("app/native/darkMode")
class DarkModeSettingActivity :JiujiBaseActivity() {

    private var mBinding: ActivityDarkmodeSettingBinding? = null
    /**
     * Throws if read before onCreate assigns mBinding, which is why onNightModeChanged checks
     * mBinding first.
     */
    private val binding get() = mBinding!!
    private var uiMode = ConfigPrefs.getInt("AppUiMode", AppCompatDelegate.MODE_NIGHT_NO)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityDarkmodeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refreshView()
        setUp()
    }

    private fun onDarkModeChecked(button: CompoundButton, isChecked: Boolean) {
        // Trace: turning dark on unchecks follow-system, which fires onFollowSystemChecked(false).
        // That call returns early because dark is now checked, so only MODE_NIGHT_YES is applied.
        val mode = if (isChecked) {
            binding.switchFollowSystem.setChecked(false)
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            // The other switch is on and applies its own mode
            if (binding.switchFollowSystem.isChecked) return
            // Turning the last checked switch off leaves both off, which falls back to light mode.
            AppCompatDelegate.MODE_NIGHT_NO
        }
        DarkModeUtil.applyUiMode(mode)
    }

    private fun onFollowSystemChecked(button: CompoundButton, isChecked: Boolean) {
        val mode = if (isChecked) {
            binding.switchDarkMode.setChecked(false)
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            // The other switch is on and applies its own mode
            if (binding.switchDarkMode.isChecked) return
            AppCompatDelegate.MODE_NIGHT_NO
        }
        DarkModeUtil.applyUiMode(mode)
    }

    override fun setUp() {

    }

    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
        if (mBinding != null) applyColors()

    }


    override fun onResume() {
        super.onResume()
        FullScreenUtils.setFullScreenDefault(
            this,
            null,
            !isDarkMode()
        )
    }


    override fun refreshView() {
        com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false)
        binding.toolbar.setMainTitle("暗黑模式设置")
        binding.toolbar.setToolbarBackgroud(0);
        binding.toolbar.setRightTitle("");
        binding.toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onRightClick() {
            }

            override fun onBackClick() {
                onBackPressed()
            }

        })
        var content = ""
        when {
            // Order matters: any device below Android 10 gets the first message. A MIUI device on
            // Android 11 gets the second. Android 12 and above passes both checks.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> content = "该功能仅限Android 10及以上系统使用"
            DarkModeUtil.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S ->
                content = "该功能在小米手机上仅限Android 12及以上系统使用"
        }

        // An unsupported system shows a dialog that finishes the activity when dismissed. The
        // early return leaves the switches without listeners, so no mode can be applied from this
        // screen.
        if (content.isNotEmpty()) {
            ToastUtils2.showTipDialog(this, content, false)?.getDialog()
                ?.setOnDismissListener { finish() }
            return
        }
        // States are set before the listeners are attached, so restoring them does not call
        // applyUiMode. With MODE_NIGHT_NO stored, both switches start off.
        binding.switchFollowSystem.isChecked = uiMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        binding.switchDarkMode.isChecked = uiMode == AppCompatDelegate.MODE_NIGHT_YES
        binding.switchDarkMode.setOnCheckedChangeListener { buttonView, isChecked ->
            onDarkModeChecked(buttonView, isChecked)
        }
        binding.switchFollowSystem.setOnCheckedChangeListener { buttonView, isChecked ->
            onFollowSystemChecked(buttonView, isChecked)
        }
        applyColors()
    }

    /**
     * Each color comes from a day/night resource resolved against the current configuration, so
     * calling this after a mode change picks up the new palette.
     */
    private fun applyColors() {
        val textMain = ContextCompat.getColor(
            this,
            R.color.c_333333_day_night
        )
        val primaryBg = ContextCompat.getColor(
            this,
            R.color.c_ffffff_day_night
        )
        val colorCard = ContextCompat.getColor(
            this,
            R.color.c_f7f8fa_day_night
        )
        val dividerLight = ContextCompat.getColor(
            this,
            R.color.c_eeeef0_day_night
        )

        binding.root.setBackgroundColor(primaryBg)

        val backRes = if (isDarkMode())
            R.mipmap.icon_back_white
        else
            R.mipmap.icon_back_black
        binding.toolbar.setBackIcon(backRes)
        binding.toolbar.setMainTitleColor(textMain)

        binding.tvDarkMode.setTextColor(textMain)

        binding.layoutOptions.setBackgroundColor(primaryBg)
        binding.tvFollowSystem.setTextColor(textMain)

        binding.divider.setBackgroundColor(dividerLight)

        binding.layoutContainer.setBackgroundColor(colorCard)
    }
}
