/*
 * Shows a rotating compass dial with cardinal and degree labels laid out on circles around it.
 * Callers pass each heading to setAzimuth. It updates the degree and direction text, rotates the
 * dial by the negated heading, and repositions every label with ConstraintSet circle constraints
 * centred on the dial. Label radii come from the view's current width, so the view hides itself on
 * every size change and reappears only after the next setAzimuth has placed the labels for the new
 * size. The pointer tint follows the night mode in effect at construction.
 */
package com.ch999.lib.tools.function.compass.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.compass.model.Azimuth
import com.ch999.lib.tools.function.databinding.ViewCompassBinding
import kotlin.math.roundToInt

class CompassView : ConstraintLayout {

    private val binding: ViewCompassBinding

    /**
     * Both ratios feed getRadius, which returns half the width times (1 - ratio). With a width of
     * 1000, degree labels sit at 435 px and cardinal labels at 276 px, inside them.
     */
    companion object {
        const val DEGREE_RADIUS_RATIO = 0.13f
        const val CARDINAL_RADIUS_RATIO = 0.448f
    }

    /**
     * This is the only constructor, so the view can only be created with an AttributeSet.
     * Inflating with this as parent attaches the bound children directly to this ConstraintLayout.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        binding = ViewCompassBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // The tint is picked once from the night-mode flag. A configuration change that does not
        // recreate the view keeps the old colour.
        ImageViewCompat.setImageTintList(
            binding.pointerImage,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (isDarkMode()) com.ch999.oa.base.resource.R.color.c_ffffff else com.ch999.oa.base.resource.R.color.c_333333
                )
            )
        )
    }

    fun isDarkMode(): Boolean {
        // Keeps only the night bits of uiMode, so an undefined night mode counts as not dark.
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Label positions depend on the width, so after a resize the whole view stays hidden until
        // setAzimuth recomputes them.
        visibility = View.INVISIBLE
    }

    fun setAzimuth(azimuth: Azimuth) {
        showDegrees(azimuth)
        showDirectionText(azimuth)
        // The dial turns against the heading: a heading of 90 rotates the dial to -90, bringing
        // its north mark back toward north.
        val rotationDegreesArg = -azimuth.degrees
        rotateDial(rotationDegreesArg)
        // The labels receive the same rotation as the dial, each with its own fixed offset, so
        // they turn together with it.
        relayout(rotationDegreesArg)
        visibility = View.VISIBLE
    }

    private fun showDegrees(azimuth: Azimuth) {
        binding.degreesText.text = context.getString(
            R.string.compass_degrees_format,
            azimuth.degrees.roundToInt()
        )
    }

    private fun showDirectionText(azimuth: Azimuth) {
        binding.directionText.text = context.getString(azimuth.directionTextRes)
    }

    /**
     * 设置罗盘指针旋转。
     */
    private fun rotateDial(rotationDegreesArg: Float) {
        binding.dial.rotation = rotationDegreesArg
    }

    /**
     * 对角度标签的位置进行重新布局定位。
     */
    private fun relayout(rotationDegreesArg: Float) {
        val constraints = ConstraintSet()
        // Cloning copies the current constraints of every child, so only the circle constraints
        // set below differ when the set is applied.
        constraints.clone(this)
        constrainCardinalLabels(constraints, rotationDegreesArg)
        constrainDegreeLabels(constraints, rotationDegreesArg)
        // Writes the edited constraints back to the children, which makes them lay out again at
        // their new circle positions.
        constraints.applyTo(this)
    }

    private fun getRadius(multiplier: Float): Int {
        // This uses the laid-out width, which is 0 before the first layout, so every radius is 0
        // until then.
        return (width * (1 - multiplier) / 2.0f).toInt()
    }

    private fun getCenter(): Int {
        // Every label circles the dial view, so the dial's id serves as the centre anchor.
        return binding.dial.id
    }

    private fun constrainCardinalLabels(
        constraints: ConstraintSet,
        rotationDegreesArg: Float
    ) {
        // The cardinal labels are placed 90° apart from the rotated north, with angles measured
        // clockwise from the top. For example, a heading of 30 puts N at -30 and E at 60.
        val radius = getRadius(CARDINAL_RADIUS_RATIO)
        constraints.constrainCircle(
            R.id.cardinal_direction_north_text,
            getCenter(),
            radius,
            rotationDegreesArg
        )
        constraints.constrainCircle(
            R.id.cardinal_direction_east_text,
            getCenter(),
            radius,
            rotationDegreesArg + 90
        )
        constraints.constrainCircle(
            R.id.cardinal_direction_south_text,
            getCenter(),
            radius,
            rotationDegreesArg + 180
        )
        constraints.constrainCircle(
            R.id.cardinal_direction_west_text,
            getCenter(),
            radius,
            rotationDegreesArg + 270
        )
    }

    private fun constrainDegreeLabels(
        constraints: ConstraintSet,
        rotationDegreesArg: Float
    ) {
        // The twelve degree labels are placed at 30° steps, all shifted by the same dial rotation.
        // Sums above 360 are passed on as they are.
        val radius = getRadius(DEGREE_RADIUS_RATIO)
        val center = getCenter()
        constraints.constrainCircle(
            R.id.degree_0_text,
            center,
            radius,
            rotationDegreesArg
        )
        constraints.constrainCircle(
            R.id.degree_30_text,
            center,
            radius,
            rotationDegreesArg + 30
        )
        constraints.constrainCircle(
            R.id.degree_60_text,
            center,
            radius,
            rotationDegreesArg + 60
        )
        constraints.constrainCircle(
            R.id.degree_90_text,
            center,
            radius,
            rotationDegreesArg + 90
        )
        constraints.constrainCircle(
            R.id.degree_120_text,
            center,
            radius,
            rotationDegreesArg + 120
        )
        constraints.constrainCircle(
            R.id.degree_150_text,
            center,
            radius,
            rotationDegreesArg + 150
        )
        constraints.constrainCircle(
            R.id.degree_180_text,
            center,
            radius,
            rotationDegreesArg + 180
        )
        constraints.constrainCircle(
            R.id.degree_210_text,
            center,
            radius,
            rotationDegreesArg + 210
        )
        constraints.constrainCircle(
            R.id.degree_240_text,
            center,
            radius,
            rotationDegreesArg + 240
        )
        constraints.constrainCircle(
            R.id.degree_270_text,
            center,
            radius,
            rotationDegreesArg + 270
        )
        constraints.constrainCircle(
            R.id.degree_300_text,
            center,
            radius,
            rotationDegreesArg + 300
        )
        constraints.constrainCircle(
            R.id.degree_330_text,
            center,
            radius,
            rotationDegreesArg + 330
        )
    }
}
