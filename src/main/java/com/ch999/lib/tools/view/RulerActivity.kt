/*
 * Shows two rulers with two draggable markers, and prints the span between the markers in
 * centimetres and inches. Setup runs as a chain of 100 ms posts. setupListeners defers
 * initRulerBounds, which in turn defers reading measured sizes, computing drag limits and placing
 * the markers. Every marker move defers updateLabels in the same way. moveDragger and
 * resetDraggers share the last-position and at-limit fields, so a drag that pushes one marker into
 * the other passes the motion to the other marker until the finger lifts.
 */
package com.ch999.lib.tools.view

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.annotation.ParamTransfer
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.databinding.ToolsActivityRulerBinding
import com.ch999.lib.tools.view.widget.RulerView
import com.gyf.immersionbar.ImmersionBar
import screen.ActivityConfig
import kotlin.math.roundToInt

@ParamTransfer(
    "app/native/tools/ruler"
)
class RulerActivity : BaseActivity(), ActivityConfig {
    private var _binding: ToolsActivityRulerBinding? = null
    private val binding get() = _binding!!

    /**
     * These are the drag range for the markers' top margins, in pixels. Both stay 0 until the
     * deferred bounds pass runs.
     */
    private var topLimit: Int = 0
    private var bottomLimit: Int = 0

    private fun initRulerBounds() {
        // 获取状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this).toFloat()

        // 同步刻度尺的顶部和底部边距
        binding.h.setStartYMarginTop(statusBarHeight)
        binding.i.setStopYMarginBottom(statusBarHeight)

        // 延迟获取测量值，确保视图已完成布局
        binding.h.postDelayed({
            // 计算拖动控件的移动边界
            topLimit = binding.h.startY - binding.r.height / 2
            bottomLimit = binding.h.height - binding.o.height / 2

            val rightTopHeight = binding.h.measuredHeight - binding.h.stopY
            binding.i.setStartYMarginTop(rightTopHeight.toFloat())

            // 更新拖动控件的显示位置
            updateDraggerMargins()
        }, 100)
    }

    private var isInchUnit = false

    private fun setupListeners() {
        binding.h.postDelayed({ initRulerBounds() }, 100)

        binding.e.setOnClickListener {
            toggleUnit()
        }

        binding.g.setOnClickListener {
            finish()
        }

        // Returning true consumes every event. Only MOVE and UP act, and UP clears the hand-off
        // state.
        binding.r.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> resetDraggers()
                MotionEvent.ACTION_MOVE -> moveDragger(true, view, event.y, true)
            }
            true
        }

        binding.o.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> resetDraggers()
                MotionEvent.ACTION_MOVE -> moveDragger(false, view, event.y, true)
            }
            true
        }
    }

    private fun toggleUnit() {
        isInchUnit = !isInchUnit
        // Each toggle gives the two rulers opposite units. When isInchUnit is true, i gets
        // centimetres and h gets inches; otherwise the reverse.
        binding.i.setUnit(if (isInchUnit) RulerView.MeasureUnit.UNIT_CM else RulerView.MeasureUnit.UNIT_IN)
        binding.h.setUnit(if (isInchUnit) RulerView.MeasureUnit.UNIT_IN else RulerView.MeasureUnit.UNIT_CM)

        scheduleLabelUpdate()
    }

    /**
     * These record the other marker's top position just before a marker is moved. A marker whose
     * margin equals the stored value has been clamped against the other marker.
     */
    private var lastBottomY: Int = 0
    private var lastTopY: Int = 0
    /**
     * Once set, these flags keep sending moves to the other marker until resetDraggers clears them
     * on ACTION_UP.
     */
    private var bottomAtLimit: Boolean = false
    private var topAtLimit: Boolean = false

    /**
     * delta is added to a start margin. For touch events that is the view's own topMargin, and for
     * a hand-off call it is the stored position. Example with o.top at 400: a margin of 300 and a
     * delta of 150 give nextY 450, which is clamped to 400. The next move then finds the margin
     * equal to lastBottomY and passes the motion to the bottom marker.
     */
    private fun moveDragger(drawByTop: Boolean, view: View, delta: Float, fromEvent: Boolean) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams

        if (drawByTop) {
            // 上边拖动控件的移动逻辑
            val currentY = if (fromEvent) params.topMargin else lastTopY
            val nextY = currentY + delta

            // Kotlin binds && before ||, so bottomAtLimit being set is enough on its own to force
            // the hand-off.
            if (params.topMargin == lastBottomY && nextY > binding.o.top || bottomAtLimit) {
                bottomAtLimit = true
                topAtLimit = false
                // Flipping fromEvent makes the delegated call start from lastBottomY instead of
                // the bottom marker's own margin.
                moveDragger(false, binding.o, delta, !fromEvent)
                return
            }

            val clampedY = when {
                nextY <= topLimit -> topLimit
                nextY >= binding.o.top -> binding.o.top
                else -> nextY.toInt()
            }
            lastBottomY = binding.o.top
            params.topMargin = clampedY
        } else {
            // 下边拖动控件的移动逻辑
            val currentY = if (fromEvent) params.topMargin else lastBottomY
            val nextY = currentY + delta

            if (params.topMargin == lastTopY && nextY < binding.r.top || topAtLimit) {
                bottomAtLimit = false
                topAtLimit = true
                moveDragger(true, binding.r, delta, !fromEvent)
                return
            }

            val clampedY = when {
                nextY >= bottomLimit -> bottomLimit
                nextY <= binding.r.top -> binding.r.top
                else -> nextY.toInt()
            }
            lastTopY = binding.r.top
            params.topMargin = clampedY
        }

        view.layoutParams = params
        scheduleLabelUpdate()
    }

    private fun updateDraggerMargins() {
        val topParams = binding.r.layoutParams as ViewGroup.MarginLayoutParams
        val bottomParams = binding.o.layoutParams as ViewGroup.MarginLayoutParams

        // Example with a margin of 30 and topLimit 100: the top marker sits at 130 and the bottom
        // marker at 160. toInt truncates while roundToInt rounds, so a fractional margin can
        // differ by one pixel between the two lines.
        val margin = RulerView.dpToPx(10)

        topParams.topMargin = topLimit + margin.toInt()
        bottomParams.topMargin = margin.roundToInt() + topParams.topMargin

        binding.r.layoutParams = topParams
        binding.o.layoutParams = bottomParams

        scheduleLabelUpdate()
    }

    private fun resetDraggers() {
        lastBottomY = 0
        lastTopY = 0
        bottomAtLimit = false
        topAtLimit = false
    }

    private fun scheduleLabelUpdate() {
        // 稍微延迟更新标签，以确保视图位置已经更新
        binding.q.postDelayed({
            updateLabels()
        }, 100)
    }

    private fun updateLabels() {
        if (isInchUnit) {
            // Which label shows centimetres follows isInchUnit, in step with the unit swap in
            // toggleUnit. Both readings are taken from q.
            binding.n.text = String.format("%.2f厘米", RulerView.getCentimeters(binding.q))
            binding.j.text = String.format("%.2f英寸", RulerView.getInches(binding.q))
        } else {
            binding.j.text = String.format("%.2f厘米", RulerView.getCentimeters(binding.q))
            binding.n.text = String.format("%.2f英寸", RulerView.getInches(binding.q))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ToolsActivityRulerBinding.c(layoutInflater)
        setContentView(binding.root)
        binding.i.setUnit(RulerView.MeasureUnit.UNIT_IN)
        setupListeners()
    }

    override fun getScreenUrl(): String {
        return "app/native/tools/ruler"
    }
}
