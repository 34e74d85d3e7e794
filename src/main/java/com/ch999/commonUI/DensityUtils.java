/*
 * Converts between dp, sp and pixels using the display metrics of the given Context, rounding half
 * up by adding 0.5 before the int cast. The dialog and toast helpers pass straight through to
 * ToastUtils2, so their look and button behaviour are set there. Names such as dip2px, dp and
 * showOneButtonDialog are aliases of one another.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.content.DialogInterface;

import com.scorpio.mylib.Tools.StringUtils;

/**
 * Unit conversion (dp, sp, px) and the shorthand dialogs and toasts built on {@link ToastUtils2}.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28. Adding 0.5
        // rounds half up only for non-negative values, because the cast truncates toward zero.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so the same sp gives more pixels
        // when a larger text size is chosen.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // Example: 28 px at density 2.75 gives about 10.18 + 0.5, which casts to 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    public static void showToast(Context context, int resId) {
        // Skips a null context, which getString would need; an empty string resource then shows
        // nothing, because ToastUtils2 drops empty text.
        if (context != null) {
            ToastUtils2.showToast(context, context.getString(resId));
        }
    }

    public static BaseDialog showAlertDialog(Context context, String title, String msg, String ok, boolean cancelable,
                                             DialogInterface.OnClickListener listener) {
        // Passes null as the cancel text, so only the OK button is shown.
        return ToastUtils2.showDialog(context, title, msg, ok, null, cancelable, listener, null);
    }

    public static BaseDialog showOneButtonDialog(Context context, String title, String msg, String ok, boolean cancelable,
                                                 DialogInterface.OnClickListener listener) {
        return showAlertDialog(context, title, msg, ok, cancelable, listener);
    }

    public static BaseDialog showConfirmDialog(Context context, String title, String msg, String ok, String cancel,
                                               boolean cancelable, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return ToastUtils2.showDialog(context, title, msg, ok, cancel, cancelable, okListener, cancelListener);
    }

    public static BaseDialog showTwoButtonDialog(Context context, String title, String msg, String ok, String cancel,
                                                 boolean cancelable, DialogInterface.OnClickListener okListener,
                                                 DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, title, msg, ok, cancel, cancelable, okListener, cancelListener);
    }

    public static BaseDialog showMessageDialog(Context context, String title, String msg, String ok, String cancel,
                                               boolean cancelable, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, title, msg, ok, cancel, cancelable, okListener, cancelListener);
    }

    /** Asks before dialing: confirm calls {@code phone}. */
    public static BaseDialog showCallDialog(Context context, String title, String phone, String ok, String cancel) {
        // The phone number is both the dialog message and the number dialled. The dialog is always
        // cancelable, and its cancel button just closes it because the cancel listener is null.
        return showConfirmDialog(context, title, phone, ok, cancel, true, (dialog, which) -> {
            // Dismisses first because ToastUtils2 leaves closing to the listener whenever one is
            // given.
            dialog.dismiss();
            StringUtils.callPhone(context, phone);
        }, null);
    }
}
