package app.touch

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import kotlin.math.max
import kotlin.math.min

/**
 * Treats a touch near the end edge of the TextView as a press on its compound drawable. A click
 * fires on ACTION_UP only if the pointer went down inside that region and never left it.
 */
class DrawableTouchHandler(
    private val textView: TextView,
    private val slop: Int,
    private val drawableProvider: () -> Drawable?,
    private val drawableClickListenerProvider: () -> View.OnClickListener?
) {
    /**
     * True from an ACTION_DOWN inside the region until up, cancel, or a move out of the region.
     */
    private var pressed = false
    /**
     * Reused by every computeBounds() call to avoid allocating a RectF per touch event.
     */
    private val bounds = RectF()

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // ActionDown: check if the touch intersects with the drawable.
                // If so, return true to notify that we want the following events.
                // Otherwise, return false so we don't get any following events of this action stream.
                if (!containsTouch(event)) return false

                pressed = true
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // ActionMove: if user isn't pressing, return false so we don't get event stream.
                // Otherwise, check if the touch still intersects the drawable;
                // if not, allow user to release press outside of touch area.
                if (!pressed) return false

                // After the pointer leaves, later moves still return true and keep the stream, but
                // the following ACTION_UP will not click.
                if (!containsTouch(event)) {
                    pressed = false
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // ActionUp: if user is pressing, call click listener;
                // return if user is pressing.
                val pass = pressed
                if (pressed) {
                    fireClick()
                }
                pressed = false
                // Returns true only when a click fired, so an up after leaving the region is not
                // consumed.
                return pass
            }

            MotionEvent.ACTION_CANCEL -> {
                // ActionCancel: user is no longer pressing
                pressed = false
                return false
            }
        }
        return false
    }

    private fun containsTouch(event: MotionEvent): Boolean {
        val computeBounds: RectF = computeBounds()
        // if drawable is null, bounds will be empty and ignore touch.
        return computeBounds.contains(event.x, event.y)
    }

    /**
     * Example: width 200, paddingEnd 16, drawable 24x24, padding 8, slop 10 give interval 10 and
     * touchRight 184. With height 48 the result is left 150, right 194, top 2, bottom 46.
     */
    private fun computeBounds(): RectF {
        bounds.setEmpty()

        // don't care about intercepting events if we don't have a click listener
        if (drawableClickListenerProvider.invoke() == null) return bounds

        val drawable: Drawable = drawableProvider.invoke() ?: return bounds
        // bounds of the right drawable
        val drawableWidth = drawable.bounds.width()
        val drawableHeight = drawable.bounds.height()
        // use a minimum value of sloppiness
        val interval = max(textView.compoundDrawablePadding, slop).toFloat()

        // compute the desired touch region to intercept
        val touchRight = textView.width - textView.paddingEnd

        // for bounds:
        // - right bound is padded right edge with interval
        // - left bound is padded right edge minus actual drawable width and interval, or 0 if negative
        // - top bound is half of text view, minus half of drawable height and interval, or 0 if negative
        // - bottom bound is half of text view, plus half of drawable height and interval,
        //   or the height of text view if exceeds it
        bounds.right = min(touchRight + interval, textView.width.toFloat())
        bounds.left = max(touchRight - drawableWidth - interval, 0f)
        bounds.top = max(textView.height / 2f - drawableHeight / 2f - interval, 0f)
        bounds.bottom = min(textView.height / 2f + drawableHeight / 2f + interval, textView.height.toFloat())

        return bounds
    }

    private fun fireClick() {
        // Looked up again at click time, so a listener cleared during the press means no call.
        val clickListener: View.OnClickListener? = drawableClickListenerProvider.invoke()
        clickListener?.onClick(textView)
    }
}
