/*
 * Shows all device lines in one text view. A ToolsTimerTask built with the view's lifecycle owner
 * calls back on each tick and on each battery intent, and both paths end in showInfo().
 */
package com.ch999.lib.tools.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.common.util.ThreadUtils
import com.ch999.lib.tools.base.fragment.BaseViewBindingFragment
import com.ch999.lib.tools.databinding.ToolsFragmentOverviewsBinding
import com.ch999.lib.tools.utils.DeviceInfoUtils
import com.ch999.lib.tools.utils.ToolsTimerTask

/**
 * 概览: the device's CPU, system, memory and battery, refreshed every second while shown and on
 * each battery change.
 */
class OverviewsFragment : BaseViewBindingFragment<ToolsFragmentOverviewsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolsFragmentOverviewsBinding =
        ToolsFragmentOverviewsBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        ToolsTimerTask(
            requireContext().applicationContext,
            viewLifecycleOwner,
            tickCallback = { ThreadUtils.post { showInfo() } },
            intentCallback = { showInfo() }
        ).registerBatteryReceiver()
    }

    private fun showInfo() {
        // A callback that arrives after the fragment is detached or its view is gone returns
        // before binding is touched.
        val context = context ?: return
        if (view == null) return
        binding.toolsOverviewText.text = DeviceInfoUtils.allText(context)
    }
}
