package com.ch999.jiujibase.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.model.DialogBean;
import com.scorpio.mylib.Routers.Router;

/**
 * The server's dialogs and results, and the small text, drawable and height helpers of the
 * app's sheets and lists. Sizes are in dp.
 */
public class DialogUtils {

    /**
     * Shows the dialog the server sent as JSON: title, message, confirmBtnText (default "确定",
     * opening confirmLink when there is one) and, when present, cancelBtnText.
     */
    public static void showDialog(Context context, String dialogJson) {
        JSONObject dialog;
        try {
            dialog = JSON.parseObject(dialogJson);
        } catch (Exception e) {
            return;
        }
        if (dialog == null) return;
        Context host = context instanceof Activity ? context : ActivityUtils.getTopActivity();
        if (host == null) return;
        String confirm = dialog.getString("confirmBtnText");
        String confirmLink = dialog.getString("confirmLink");
        AlertDialog.Builder builder = new AlertDialog.Builder(host)
                .setTitle(dialog.getString("title"))
                .setMessage(dialog.getString("message"))
                .setPositiveButton(TextUtils.isEmpty(confirm) ? "确定" : confirm, (dialogInterface, which) ->
                        new Router.RouterBuilder().url(confirmLink).context(host).go());
        if (!TextUtils.isEmpty(dialog.getString("cancelBtnText"))) {
            builder.setNegativeButton(dialog.getString("cancelBtnText"), null);
        }
        builder.show();
    }

    /**
     * Shows the server's dialog: its title and message, the confirm button (its confirmBtnText,
     * default "确定") calling confirm, and a "取消" button calling cancel. Either listener may be null.
     */
    public static void showDialog(Activity activity, DialogBean dialog,
                                  DialogInterface.OnClickListener confirm,
                                  DialogInterface.OnClickListener cancel) {
        if (activity == null || activity.isFinishing() || dialog == null) return;
        String confirmText = dialog.getConfirmBtnText();
        new AlertDialog.Builder(activity)
                .setTitle(dialog.getTitle())
                .setMessage(dialog.getMessage())
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, confirm)
                .setNegativeButton("取消", cancel)
                .show();
    }

    /** Tells the user the result text. */
    public static void showResult(Context context, String result) {
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        }
    }

    /** The drawable with bounds sizeDp high (width kept in proportion), for setCompoundDrawables. */
    public static Drawable getSizedDrawable(Context context, int resId, int sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) return null;
        int height = dp2px(context, sizeDp);
        int width = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public static Drawable getDrawable(Context context, int resId, int sizeDp) {
        return getSizedDrawable(context, resId, sizeDp);
    }

    public static GradientDrawable createGradientDrawable(int radiusDp, GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radiusDp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }

    /** Pages slide without the overscroll glow. */
    public static void configureViewPager(ViewPager2 viewPager) {
        View child = viewPager.getChildAt(0);
        if (child != null) child.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** text with characters start..end drawn sizeDp large. */
    public static SpannableString sizeSpan(String text, int sizeDp, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString getSizeSpanText(String text, int sizeDp, int start, int end) {
        return sizeSpan(text, sizeDp, start, end);
    }

    /** A price such as "¥12.5" or "-¥3" with the sign part ("¥", "-¥") drawn sizeDp large. */
    public static SpannableString formatPriceText(String price, int sizeDp) {
        int sign = price.indexOf('¥');
        if (sign < 0) return new SpannableString(price);
        return sizeSpan(price, sizeDp, 0, sign + 1);
    }

    public static CharSequence styleText(String price, int sizeDp) {
        return formatPriceText(price, sizeDp);
    }

    /** text with characters start..end in color. */
    public static SpannableString getColorSpannable(String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString getColoredText(String text, int color, int start, int end) {
        return getColorSpannable(text, color, start, end);
    }

    /** "#RRGGBB" or "#AARRGGBB"; black when it can't be read. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /** text cut to maxLength characters, with "…" when cut. */
    public static String limitText(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) return text;
        return text.substring(0, maxLength) + "…";
    }

    /** Height of a bottom sheet: 70% of the screen. */
    public static int getDialogHeight(Context context) {
        return screenPart(context, 0.7f);
    }

    public static int getDefaultDialogHeight(Context context) {
        return getDialogHeight(context);
    }

    /** The spec chooser sheet: 80% of the screen. */
    public static int getChosenDialogHeight(Context context) {
        return screenPart(context, 0.8f);
    }

    /** The address sheet: 60% of the screen. */
    public static int getAddressDialogHeight(Context context) {
        return screenPart(context, 0.6f);
    }

    public static int getCityDialogHeight(Context context) {
        return getDialogHeight(context);
    }

    private static int screenPart(Context context, float part) {
        return (int) (context.getResources().getDisplayMetrics().heightPixels * part);
    }

    private static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
