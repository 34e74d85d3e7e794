/*
 * Lists the tools as tappable rows. initView inflates one TextView for each name and route pair in
 * tools, in list order, and adds it to toolsFunctionList. A tap on a row hands its route to the
 * Router with this fragment's context.
 */
package com.ch999.lib.tools.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.lib.tools.base.fragment.BaseViewBindingFragment
import com.ch999.lib.tools.databinding.ToolsFragmentFunctionsBinding
import com.scorpio.mylib.Routers.Router

/**
 * 功能: one row per tool, opened by its route.
 */
class FunctionsFragment : BaseViewBindingFragment<ToolsFragmentFunctionsBinding>() {

    /**
     * Order here is the order on screen; the network route is the one NetworkDiagnosisActivity
     * declares in ParamTransfer.
     */
    private val tools = listOf(
        "刻度尺" to "app/native/tools/ruler",
        "量角器" to "app/native/tools/protractor",
        "放大镜" to "app/native/tools/function/magnify",
        "麦克风检测" to "app/native/tools/function/microphone",
        "指南针" to "app/native/tools/function/compass",
        "网络诊断" to "app/native/tools/function/network",
        "快传" to "app/native/tools/fastSend",
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolsFragmentFunctionsBinding =
        ToolsFragmentFunctionsBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        tools.forEach { (name, route) ->
            val row = layoutInflater.inflate(
                com.ch999.lib.tools.function.R.layout.tools_item_function, binding.toolsFunctionList, false
            ) as TextView
            row.text = name
            row.setOnClickListener {
                Router.RouterBuilder().setUrl(route).setContext(requireContext()).go()
            }
            binding.toolsFunctionList.addView(row)
        }
    }
}
