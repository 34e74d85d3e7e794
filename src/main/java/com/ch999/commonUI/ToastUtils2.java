/*
 * Every toast method ends in toast(), which ignores a null context or empty text; show,
 * showMessage, showTip and showError are short toasts under other names. Every dialog method ends
 * in showDialog(), which inflates dialog_common_message and fills its title, message and buttons.
 * It then wraps the view in a BaseDialog four fifths of the screen wide, shows it, and returns it
 * so the caller can dismiss it later.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ch999.jiujibase.R;

/**
 * Toasts and the app's message dialogs (title, message, btn_ok and an optional btn_cancel). A
 * button with no listener closes the dialog; a listener decides for itself.
 */
public class ToastUtils2 {

    public static void showToast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showError(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showErrorToast(Context context, String msg, boolean longDuration) {
        toast(context, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void toast(Context context, String msg, int duration) {
        // Lets callers pass a message straight from a response without checking it: null or empty
        // text shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static BaseDialog showConfirmDialog(Context context, String title, String msg, String ok, String cancel,
                                               boolean cancelable, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, title, msg, ok, cancel, cancelable, okListener, cancelListener);
    }

    public static BaseDialog showConfirmDialog(Context context, String msg, String ok, boolean cancelable,
                                               DialogInterface.OnClickListener okListener) {
        // Title and cancel text are null, so the dialog has only a message and one button.
        return showDialog(context, null, msg, ok, null, cancelable, okListener, null);
    }

    public static BaseDialog showMessageDialog(Context context, String msg, boolean cancelable) {
        // Uses a fixed button label and no listener, so tapping the button closes the dialog.
        return showDialog(context, null, msg, "确定", null, cancelable, null, null);
    }

    public static BaseDialog showTipDialog(Context context, String msg, boolean cancelable) {
        // Has a fixed title and button label; with no listener, the button just closes the dialog.
        return showDialog(context, "温馨提示", msg, "知道了", null, cancelable, null, null);
    }

    /**
     * Shows the dialog and returns it; its content view holds btn_ok and btn_cancel. With no
     * cancel text only btn_ok is shown.
     */
    public static BaseDialog showDialog(Context context, String title, String msg, String ok, String cancel,
                                        boolean cancelable, DialogInterface.OnClickListener okListener,
                                        DialogInterface.OnClickListener cancelListener) {
        // Unlike toast(), this needs a non-null context. Inflating with a null root drops the
        // layout root's layout params, so BaseDialog's size settings apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_message, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
        TextView btnOk = view.findViewById(R.id.btn_ok);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        tvTitle.setText(title);
        // The title row collapses when the title is null or empty, as in showMessageDialog.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(msg);
        btnOk.setText(ok);
        btnCancel.setText(cancel);
        btnCancel.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);

        BaseDialog dialog = new BaseDialog(context);
        dialog.setCustomView(view);
        // Example: on a screen 1080 px wide the dialog is 1080 * 4 / 5 = 864 px wide; integer
        // maths drops any fraction.
        dialog.setDialogWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        dialog.setGravity(android.view.Gravity.CENTER);
        // Must run before setCancelable, because getDialog() is null until create(). The show()
        // below then reuses this dialog instead of building another.
        dialog.create();
        dialog.getDialog().setCancelable(cancelable);
        // The listeners are set after create() and refer to the same BaseDialog, so click() can
        // dismiss it or pass its Dialog on to the listener.
        btnOk.setOnClickListener(v -> click(dialog, okListener, DialogInterface.BUTTON_POSITIVE));
        btnCancel.setOnClickListener(v -> click(dialog, cancelListener, DialogInterface.BUTTON_NEGATIVE));
        dialog.show();
        return dialog;
    }

    /**
     * which is BUTTON_POSITIVE for btn_ok and BUTTON_NEGATIVE for btn_cancel, so one listener can
     * tell the buttons apart.
     */
    private static void click(BaseDialog dialog, DialogInterface.OnClickListener listener, int which) {
        if (listener == null) {
            dialog.dismiss();
        } else {
            listener.onClick(dialog.getDialog(), which);
        }
    }
}
