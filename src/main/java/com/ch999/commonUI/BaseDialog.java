/*
 * Holds a dialog's settings in fields until create() builds an android.app.Dialog from them, so
 * setters called after create() have no effect until create() runs again. show() builds the dialog
 * on first use, while dismiss() and isShowing() accept a dialog that was never built. Pairs such
 * as setWidth/setDialogWidth and show/showDialog are aliases of one behaviour.
 */
package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around a custom view: set the view, size, gravity and animation, then create() and
 * show(). Gravity 0 puts the dialog at the bottom of the screen; any other value is a
 * {@link Gravity} value. Animation 0 keeps the window's default. Subclasses keep their own
 * {@code context}; this class declares no getContext().
 */
public class BaseDialog {
    private final Context mContext;
    private Dialog dialog;
    private View contentView;
    /**
     * Defaults are full width, content height, and centred.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private int animation;
    /**
     * Transparent by default, so the content view's own background is what shows.
     */
    private int backgroundColor = Color.TRANSPARENT;

    public BaseDialog(Context context) {
        mContext = context;
    }

    public void setCustomView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public void setDialogWidth(int width) {
        this.width = width;
    }

    public void setDialogHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        setDialogWidth(width);
    }

    public void setHeight(int height) {
        setDialogHeight(height);
    }

    public void setGravity(int gravity) {
        // Gravity.NO_GRAVITY is 0, so it cannot be chosen through this setter.
        this.gravity = gravity == 0 ? Gravity.BOTTOM : gravity;
    }

    public void setDialogGravity(int gravity) {
        setGravity(gravity);
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public void setAnimationStyle(int animation) {
        setAnimation(animation);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void create() {
        // Each call builds a new Dialog and replaces the reference, so a dialog from an earlier
        // create() that is still showing can no longer be reached through dismiss().
        dialog = new Dialog(mContext);
        // Must come before setContentView, because Android rejects window features that are
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView != null) {
            // A view can have only one parent, so detaching it from an earlier dialog or layout
            // lets create() run again with the same view without an IllegalStateException.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            // Clears the decor view's padding so the width and height below apply to the content
            // edge to edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            window.setAttributes(params);
            if (animation != 0) {
                window.setWindowAnimations(animation);
            }
        }
    }

    public void createDialog() {
        create();
    }

    public void show() {
        // Lets callers skip create(); later show() calls reuse the same dialog with the settings
        // from its first build.
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        // Does nothing before create() or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Null until create() or show() has run.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
