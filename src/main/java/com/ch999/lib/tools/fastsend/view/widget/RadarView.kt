/*
 * Draws a radar-style scanner: while scanning, expanding and fading circles pulse from the centre
 * and found devices appear in preset slots; when idle, three fixed rings are drawn instead.
 * setScanning is the single switch: starting creates the first Wave, whose animator spawns the
 * next one partway through, and stopping cancels all waves, hides targets and notifies
 * radarListener. The waves list is shared by the animators, which add and remove entries, and
 * onDraw, which paints them. Device slots come from a pool of seven bound views; showTarget takes
 * a random free one and clearTargets or removeTarget give it back.
 */
package com.ch999.lib.tools.fastsend.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.databinding.ItemSearchedDeviceBinding
import com.ch999.lib.tools.fastsend.databinding.LayoutRadarViewBinding

/**
 * 雷达扫描控件
 */
class RadarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var radarListener: RadarListener? = null

    /**
     * 雷达轨迹颜色
     */
    private var ringColor: Int = Color.parseColor("#EBEBEB")

    /**
     * 波纹颜色
     */
    private var waveColor: Int = Color.parseColor("#F21C1C")

    /**
     * 雷达中心半径
     */
    private var centerRadius: Float = 43.5f.dpToPx()

    /**
     * Property initializers run in declaration order before init, so the first ring uses the
     * default 43.5dp centre radius, not a value from the center_radius attribute.
     */
    private val ringRadii = arrayOf(
        centerRadius,
        94.dpToPx(),
        155.dpToPx()
    )

    /**
     * 波纹最大半径
     */
    private var maxRadius: Float = 150.dpToPx()

    /**
     * 波纹间隔时间
     */
    private var waveIntervalTime = 1500

    /**
     * 波纹持续时间
     */
    private var waveDuration = 3000

    /**
     * 运行中
     */
    var running = false
        /**
         * Only setScanning changes this flag; Wave and WaveEndListener read it to decide whether
         * to spawn or remove waves.
         */
        private set

    /**
     * Waves currently animating, oldest first; an empty list is what makes onDraw show the idle
     * rings.
     */
    private val waves = mutableListOf<Wave>()

    /**
     * 雷达轨迹环宽度
     */
    private var waveWidth = 1.dpToPx()

    private val paint = Paint()

    private val binding = LayoutRadarViewBinding.inflateWithParent(LayoutInflater.from(context), this, true)

    private val searchAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_device_search_rotate).apply {
            interpolator = LinearInterpolator()
        }
    }

    private data class Target(
        val data: Device,
        val itemBinding: ItemSearchedDeviceBinding,
        val rect: Rect = Rect()
    )

    private val targets = mutableListOf<Target>()

    /**
     * Pool of free target slots: showTarget removes from it and clearTargets or removeTarget add
     * back. On first access each slot's circleRadius is set to the larger of (screen width −
     * 86dp)/2 − 16dp and 155dp; e.g. at density 3 and 1080px wide, (1080 − 258)/2 − 48 = 363 is
     * below 465, so 465px is used.
     */
    private val radarTargetViews by lazy {
        mutableListOf(
            binding.target1,
            binding.target2,
            binding.target3,
            binding.target4,
            binding.target5,
            binding.target6,
            binding.target7,
        ).also {
            val maxGapRadius = 86.dpToPx()
            val bounds = (resources.displayMetrics.widthPixels - maxGapRadius.toInt()) / 2
            val radius = maxOf(bounds - 16.dpToPx(), 155.dpToPx()).toInt()
            it.forEach { itemBinding ->
                (itemBinding.root.layoutParams as ConstraintLayout.LayoutParams).circleRadius = radius
            }
        }
    }

    init {
        binding.searchAnimIcon.setOnClickListener(::onScanClick)
        binding.searchButton.setOnClickListener(::onTipsClick)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.RadarView, defStyleAttr, 0
        )
        waveColor = a.getColor(R.styleable.RadarView_center_color, waveColor)
        centerRadius = a.getDimension(R.styleable.RadarView_center_radius, centerRadius)
        // Without a max_radius attribute the waves reach half the screen width; onSizeChanged may
        // still shrink this.
        maxRadius = if (a.hasValue(R.styleable.RadarView_max_radius)) {
            a.getDimension(R.styleable.RadarView_max_radius, maxRadius)
        } else {
            context.resources.displayMetrics.widthPixels / 2.0f
        }
        waveWidth = a.getDimension(R.styleable.RadarView_wave_width, waveWidth)
        waveIntervalTime = a.getInt(R.styleable.RadarView_wave_interval_time, waveIntervalTime)
        waveDuration = a.getInt(R.styleable.RadarView_wave_duration, waveDuration)
        a.recycle()

        // A ViewGroup skips onDraw by default, so without this the waves and rings would never be
        // painted.
        setWillNotDraw(false)
    }

    /**
     * The icon and the button both toggle scanning, so a second tap stops a running scan.
     */
    private fun onScanClick(view: View) {
        setScanning(!running)
    }

    private fun onTipsClick(view: View) {
        setScanning(!running)
    }

    private fun onDeviceClicked(device: Device, view: View) {
        radarListener?.onDeviceSelected(device)
    }

    private inner class Wave {
        private val animator = ObjectAnimator.ofFloat(this, "percent", 0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = waveDuration.toLong()
            start()
            addListener(WaveEndListener(this@RadarView, this@Wave))
        }
        private var spawned = false
        fun cancelAnimation() = animator.cancel()

        /**
         * Opacity falls linearly from 255 at the centre to 0 at full size, e.g. percent 0.5 gives
         * 127.
         */
        fun getAlpha(): Int = (255 * (1 - percent)).toInt()

        fun getRadius() = centerRadius + percent * (maxRadius - centerRadius)

        var percent: Float = 0f
            @Keep
            set(percent) {
                field = percent
                // 波纹扩散到间隔比例时生成下一道波纹
                if (running && percent >= waveIntervalTime / waveDuration.toFloat() && !this.spawned) {
                    waves.add(Wave())
                    this.spawned = true
                }
                // Every animation frame redraws the view, so waves need no separate redraw timer.
                invalidate()
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Paint is shared, so colour, alpha, width and style are set again for each wave.
        for (wave in waves) {
            paint.color = waveColor
            paint.alpha = wave.getAlpha()
            paint.strokeWidth = waveWidth
            paint.style = Paint.Style.STROKE
            canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), wave.getRadius(), paint)
        }
        if (waves.size == 0) {
            paint.color = ringColor
            paint.alpha = 255
            paint.strokeWidth = waveWidth
            paint.style = Paint.Style.STROKE
            ringRadii.forEach {
                canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), it, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Keeps waves inside the view: e.g. 1080×800 gives 400, which replaces maxRadius only if
        // smaller; the radius is never raised here.
        val calculatedMaxRadius = (minOf(w, h) / 2f).toInt().toFloat()
        if (calculatedMaxRadius < maxRadius) {
            this.maxRadius = calculatedMaxRadius
        }
    }

    /**
     * Only refreshes the status icon of a device already shown, matched with equals; unlike
     * removeTarget it does not match by id, and it does nothing when stopped.
     */
    fun updateTarget(item: Device) {
        if (targets.isNotEmpty() && running) {
            var itemBinding: ItemSearchedDeviceBinding? = null
            for (i in targets) {
                if (i.data == item) {
                    itemBinding = i.itemBinding
                    break
                }
            }
            itemBinding?.also {
                updateItemIcon(it, item)
            }
        }
    }

    /**
     * 更新目标状态图标
     */
    private fun updateItemIcon(binding: ItemSearchedDeviceBinding, device: Device) {
        // A new message takes precedence over the connected icon; otherwise the status image is
        // cleared.
        if (device.hasNewMsg) {
            binding.deviceStatus.setImageResource(R.drawable.bg_button_red_gradient)
        } else if (device.isConnected()) {
            binding.deviceStatus.setImageResource(R.drawable.ic_device_connected)
        } else {
            binding.deviceStatus.setImageDrawable(null)
        }
    }

    /**
     * Ignored when not scanning or when all seven slots are in use; nothing here stops a device
     * from taking a second slot if shown again.
     */
    fun showTarget(item: Device) {
        if (radarTargetViews.isNotEmpty() && running) {
            val itemBinding = radarTargetViews.random()
            radarTargetViews.remove(itemBinding)
            itemBinding.root.visibility = View.VISIBLE
            itemBinding.deviceNameText.text = item.name
            itemBinding.deviceIpText.text = item.ip
            updateItemIcon(itemBinding, item)
            itemBinding.root.setOnClickListener { v ->
                this@RadarView.onDeviceClicked(item, v)
            }
            targets.add(
                Target(
                    item,
                    itemBinding
                )
            )
        }
    }

    fun clearTargets() {
        if (targets.isEmpty()) return
        // Every target is returned to the free pool and hidden, leaving targets empty.
        targets.removeAll {
            it.itemBinding.root.visibility = View.GONE
            radarTargetViews.add(it.itemBinding)
            true
        }
    }

    fun removeTarget(item: Device) {
        if (targets.isEmpty()) return
        targets.removeAll {
            // Matches by id, so a device whose other fields changed is still removed.
            val matched = it.data.id == item.id
            if (matched) {
                it.itemBinding.root.visibility = GONE
                radarTargetViews.add(it.itemBinding)
            }
            matched
        }
    }

    fun setScanning(running: Boolean) {
        if (this.running == running) return
        binding.nearByTipsText.visibility = if (running) View.VISIBLE else View.GONE
        if (running) {
            this.running = true
            waves += Wave()
            if (binding.searchAnimIcon.animation == null) {
                binding.searchAnimIcon.animation = searchAnim
            }
            binding.searchAnimIcon.startAnimation(searchAnim)
            binding.searchButton.visibility = View.GONE
            radarListener?.onScanningChanged(true)
        } else {
            // Listener is told before state changes. running goes false before the cancels because
            // cancel() also triggers onAnimationEnd, and WaveEndListener then skips removing from
            // waves while this loop iterates it.
            radarListener?.onScanningChanged(false)
            this.running = false
            waves.forEach {
                it.cancelAnimation()
            }
            waves.clear()
            binding.searchAnimIcon.clearAnimation()

            clearTargets()
            binding.searchButton.visibility = View.VISIBLE
            targets.forEach {
                removeView(it.itemBinding.root)
            }
            targets.clear()
            invalidate()
        }
    }

    /**
     * Uses the system display density, not this view's context resources.
     */
    fun Number.dpToPx() = this.toFloat() * Resources.getSystem().displayMetrics.density

    interface RadarListener {
        fun onScanningChanged(scanning: Boolean)
        fun onDeviceSelected(device: Device)
    }


    /**
     * Drops a finished wave while scanning; when stopped, setScanning clears the list itself.
     */
    private class WaveEndListener(private val radarView: RadarView, private val wave: Wave) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            if (radarView.running) {
                radarView.waves.remove(wave)
            }
        }


    }
}
