package com.ch999.product.utils;

import android.view.View;
import android.view.ViewGroup;

/** Small view helpers of the product page: a null check and the expand / collapse of a panel. */
public final class CheckBoxUtils {
    private CheckBoxUtils() {
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** Grows the view from nothing to its measured height. */
    public static void expand(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.setScaleY(0f);
        view.setPivotY(view.getMeasuredHeight());
        view.animate().scaleY(1f).setDuration(300).start();
    }

    /** Shrinks the view to nothing; the caller hides it once the animation is over. */
    public static void collapse(View view) {
        view.setPivotY(view.getHeight());
        view.animate().scaleY(0f).setDuration(300).start();
    }
}
