/*
 * Builds an empty-state view from a binding inflated into itself and applies its XML attributes
 * once in the constructor; the public setters change the same child views later. Placement has two
 * modes that share the root's FrameLayout params: setCenterInParent sets the gravity, and
 * applyTopOffset sets the top margin from the height, topEmptyPercent and the mode. The height is
 * 0 until layout, so onSizeChanged runs applyTopOffset again on a later frame. Size attributes are
 * read in pixels, while setDescTxtSize takes sp.
 */
package com.ch999.lib.view.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ch999.lib.view.emptyview.databinding.LayoutLibJiujiEmptyViewBinding;

/**
 * Empty state of a list: a picture, a tip and an optional button. Centred in the view, or, with
 * centerInParent false, placed topEmptyPercent percent of the view's height from its top.
 */
public class JiujiEmptyView extends FrameLayout {
    /**
     * Its root is added as a child of this view, and the setters reach the image, tip and button
     * through it.
     */
    private final LayoutLibJiujiEmptyViewBinding binding;
    private boolean centerInParent = true;
    /**
     * A percent from 0 to 100, not a fraction; it stays 0 until set, so a view that is not centred
     * sits at the top.
     */
    private float topEmptyPercent;

    public JiujiEmptyView(Context context) {
        this(context, null);
    }

    public JiujiEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot false and then calling addView gives the root explicit
        // wrap-content, centred params.
        binding = LayoutLibJiujiEmptyViewBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot(), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A parent that adds this view with its own layout params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A view built from code keeps whatever the inflated layout sets, including the button's
        // visibility.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JiujiEmptyView);
        if (a.hasValue(R.styleable.JiujiEmptyView_imgResId)) {
            // Each optional attribute is guarded by hasValue, so an unset one keeps the layout's
            // value rather than the fallback given here.
            binding.ivEmpty.setImageResource(a.getResourceId(R.styleable.JiujiEmptyView_imgResId, R.mipmap.ic_jiuji_empty_default));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_imgSize)) {
            setImgSize(a.getDimensionPixelSize(R.styleable.JiujiEmptyView_imgSize, 0));
        }
        // Applied even when unset, in which case the tip text is set to null.
        binding.tvEmptyTips.setText(a.getString(R.styleable.JiujiEmptyView_descTxt));
        if (a.hasValue(R.styleable.JiujiEmptyView_descTxtColor)) {
            setDescTxtColor(a.getColor(R.styleable.JiujiEmptyView_descTxtColor, 0));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_descTxtSize)) {
            binding.tvEmptyTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.JiujiEmptyView_descTxtSize, 0));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_descTxtMarginTop)) {
            setTopMargin(binding.tvEmptyTips, a.getDimensionPixelSize(R.styleable.JiujiEmptyView_descTxtMarginTop, 0));
        }
        binding.btnAction.setText(a.getString(R.styleable.JiujiEmptyView_btnTxt));
        // The button is hidden unless btnVisible is true, whatever the layout says.
        binding.btnAction.setVisibility(a.getBoolean(R.styleable.JiujiEmptyView_btnVisible, false) ? View.VISIBLE : View.GONE);
        if (a.hasValue(R.styleable.JiujiEmptyView_btnBgResId)) {
            binding.btnAction.setBackgroundResource(a.getResourceId(R.styleable.JiujiEmptyView_btnBgResId, R.drawable.bg_empty_view_button));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_btnTxtColor)) {
            binding.btnAction.setTextColor(a.getColor(R.styleable.JiujiEmptyView_btnTxtColor, 0));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_btnTxtSize)) {
            binding.btnAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.JiujiEmptyView_btnTxtSize, 0));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_btnMinWidth)) {
            binding.btnAction.setMinWidth(a.getDimensionPixelSize(R.styleable.JiujiEmptyView_btnMinWidth, 0));
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_btnPadding)) {
            int padding = a.getDimensionPixelSize(R.styleable.JiujiEmptyView_btnPadding, 0);
            // One value is used for all four sides.
            binding.btnAction.setPadding(padding, padding, padding, padding);
        }
        if (a.hasValue(R.styleable.JiujiEmptyView_btnMarginTop)) {
            setTopMargin(binding.btnAction, a.getDimensionPixelSize(R.styleable.JiujiEmptyView_btnMarginTop, 0));
        }
        // The percent is set before the mode, so the last applyTopOffset sees both; the height is
        // still 0 here, so the margin stays 0 until onSizeChanged.
        setTopEmptyPercent(a.getFloat(R.styleable.JiujiEmptyView_topEmptyPercent, 0));
        setCenterInParent(a.getBoolean(R.styleable.JiujiEmptyView_centerInParent, true));
        a.recycle();
    }

    private static void setTopMargin(View view, int margin) {
        // Throws ClassCastException unless the view's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public void setCenterInParent(boolean centerInParent) {
        this.centerInParent = centerInParent;
        LayoutParams params = (LayoutParams) binding.getRoot().getLayoutParams();
        // When not centred, the content is pinned to the top, still centred horizontally, and
        // applyTopOffset supplies the gap.
        params.gravity = centerInParent ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        binding.getRoot().setLayoutParams(params);
        applyTopOffset(getHeight());
    }

    /** Percent (0..100) of this view's height above the content, used when not centred. */
    public void setTopEmptyPercent(float percent) {
        topEmptyPercent = percent;
        applyTopOffset(getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            // Posted so the margin change, which requests a new layout, runs after the current
            // layout pass.
            post(() -> applyTopOffset(h));
        }
    }

    private void applyTopOffset(int height) {
        LayoutParams params = (LayoutParams) binding.getRoot().getLayoutParams();
        // Height 1200 px with topEmptyPercent 25 gives a 300 px top margin; centred mode always
        // uses 0.
        int top = centerInParent ? 0 : (int) (height * topEmptyPercent / 100f);
        // Skipping an unchanged margin avoids an extra layout request.
        if (params.topMargin != top) {
            params.topMargin = top;
            binding.getRoot().setLayoutParams(params);
        }
    }

    public void setImgSize(int size) {
        // The image is made square, with both sides set to the size in pixels.
        ViewGroup.LayoutParams params = binding.ivEmpty.getLayoutParams();
        params.width = size;
        params.height = size;
        binding.ivEmpty.setLayoutParams(params);
    }

    public void setImgDrawable(Drawable drawable) {
        binding.ivEmpty.setImageDrawable(drawable);
    }

    public Drawable getImgDrawable() {
        return binding.ivEmpty.getDrawable();
    }

    public void setDescTxt(String text) {
        binding.tvEmptyTips.setText(text);
    }

    public void setDescTxtColor(int color) {
        binding.tvEmptyTips.setTextColor(color);
    }

    /** Text size in sp. */
    public void setDescTxtSize(float size) {
        binding.tvEmptyTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
