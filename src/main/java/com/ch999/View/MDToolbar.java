package com.ch999.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ch999.jiujibase.R;

/**
 * The screens' title bar: a back button on the left, the title in the middle and an optional
 * action on the right, reported through {@link OnMenuClickListener}.
 */
public class MDToolbar extends FrameLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightTitleView;
    private OnMenuClickListener listener;

    /** Clicks on the toolbar's buttons. The back button calls onLeftClick, which by default calls onBackClick. */
    public interface OnMenuClickListener {
        /**
         * Empty by default, so a listener that overrides neither back method makes the back
         * control do nothing.
         */
        default void onBackClick() {
        }

        default void onLeftClick() {
            onBackClick();
        }

        /**
         * The only abstract method, so a lambda can serve as the listener, handling right clicks
         * only.
         */
        void onRightClick();
    }

    public MDToolbar(Context context) {
        this(context, null);
    }

    public MDToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        // The children use MATCH_PARENT height, so each fills at least this 48dp bar and their
        // text is centred vertically in it.
        setMinimumHeight(dp(48));
        backView = new TextView(context);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(padding, 0, padding, 0);
        backView.setCompoundDrawablePadding(dp(4));
        backView.setTextColor(Color.parseColor("#333333"));
        // Every toolbar starts with the back arrow. setBackIcon(0) removes it, and setBackTitle
        // adds text beside it.
        setBackIcon(R.drawable.ic_toolbar_back);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        // Gravity.CENTER centres the title on the whole bar, whatever the widths of the back and
        // right views.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightTitleView = new TextView(context);
        rightTitleView.setGravity(Gravity.CENTER_VERTICAL);
        rightTitleView.setPadding(padding, 0, padding, 0);
        rightTitleView.setTextColor(Color.parseColor("#333333"));
        addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        // Taps before setOnMenuClickListener is called, or after it is set to null, are ignored.
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        rightTitleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    /**
     * Converts dp to whole pixels, rounding to nearest. For example, 4dp at density 2.625 is 10.5
     * px, plus 0.5 gives 11.0, which truncates to 11.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    public String getMainTitle() {
        return titleView.getText().toString();
    }

    public void setMainTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setRightTitle(String title) {
        rightTitleView.setText(title);
    }

    /**
     * Exposed so callers can style, hide or add an icon to the right action, beyond setting its
     * text.
     */
    public TextView getRightTitleView() {
        return rightTitleView;
    }

    public void setBackTitle(String title) {
        backView.setText(title);
    }

    public void setBackIcon(int resId) {
        // A resId of 0 means no icon. The guard is needed because ContextCompat.getDrawable throws
        // Resources.NotFoundException for id 0.
        backView.setCompoundDrawablesWithIntrinsicBounds(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId), null, null, null);
    }

    /** Sets the background colour. */
    public void setToolbarBackgroud(int color) {
        setBackgroundColor(color);
    }
}
