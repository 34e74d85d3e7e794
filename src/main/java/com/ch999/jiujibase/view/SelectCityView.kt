/*
 * Shows one level of the province tree at a time, below a close row, in a scrolling list. A tap
 * adds the area's name and code to path and codes. If the area has children, the list is rebuilt
 * from them. Otherwise the joined names and the leaf code go to the listener, both lists are
 * cleared, and the top level is shown again. An OnSelectListener is wrapped as a SucessListener
 * that passes the joined codes in place of the leaf code.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ch999.commonModel.ProvinceData

/**
 * Picks an area level by level from the province tree: tapping an entry with children lists them,
 * tapping a leaf reports "province:city:…" with the leaf's code (to an [OnSelectListener], the codes
 * joined the same way). The header closes the picker.
 */
class SelectCityView @JvmOverloads constructor(
    context: Context,
    private val provinces: List<ProvinceData>,
    selected: String?,
    private val cityCode: Int,
    showStreet: Boolean,
    showHot: Boolean,
    private val onLocate: ((String) -> Unit)? = null
) : LinearLayout(context) {

    interface SucessListener {
        fun onSelected(cityName: String, cityCode: String)
        fun onClose()
    }

    interface OnSelectListener {
        fun onSelected(str: String, provinceId: String)
        fun onCancel()
    }

    private var listener: SucessListener? = null
    private val list = LinearLayout(context).apply { orientation = VERTICAL }
    private val path = ArrayList<String>()
    private val codes = ArrayList<Int>()

    init {
        orientation = VERTICAL
        // -1 is 0xFFFFFFFF, opaque white.
        setBackgroundColor(-1)
        addView(row("关闭") { listener?.onClose() })
        addView(ScrollView(context).apply { addView(list) })
        show(provinces)
    }

    fun setSucessListener(listener: SucessListener) {
        this.listener = listener
    }

    fun setSucessListener(listener: OnSelectListener) {
        this.listener = object : SucessListener {
            // codes is read during the call, before the tap handler clears it, so it still holds
            // every code on the path, for example 1:10:101.
            override fun onSelected(cityName: String, cityCode: String) = listener.onSelected(cityName, codes.joinToString(":"))
            override fun onClose() = listener.onCancel()
        }
    }

    private fun show(level: List<ProvinceData>) {
        list.removeAllViews()
        // A row whose code equals cityCode is marked with a check.
        level.forEach { area ->
            list.addView(row(area.name + if (area.code == cityCode) " ✓" else "") {
                path.add(area.name)
                codes.add(area.code)
                val children = area.children
                // A null or empty children list makes the area a leaf.
                if (children.isNullOrEmpty()) {
                    listener?.onSelected(path.joinToString(":"), area.code.toString())
                    path.clear()
                    codes.clear()
                    show(provinces)
                } else {
                    show(children)
                }
            })
        }
    }

    private fun row(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER_VERTICAL
        // The row has 12 dp of padding on every side, which is 36 px at density 3.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }
}
