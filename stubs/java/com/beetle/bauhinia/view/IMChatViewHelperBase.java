package com.beetle.bauhinia.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the IM kit's chat-screen header (com.beetle.bauhinia, not served). It fills the
 * given container (a vertical LinearLayout of the chat screen) with the title bar that the subclass
 * inflates in getToolBar, a header for the subclass's own rows, a clipboard hint and a bar that
 * jumps to unread messages. The subclass decides what scrolling and the clipboard hint do.
 */
public class IMChatViewHelperBase {
    protected final Activity activity;
    protected final boolean isGroup;
    protected RelativeLayout rlToolbar;
    protected ViewGroup rlHeader;
    protected TextView tvTitle;
    protected View ibBack;
    protected ImageView mIvTopBg1;
    protected ImageView mIvTopBg2;
    private final TextView clipHint;
    private final TextView floatViewToBottom;

    public IMChatViewHelperBase(Activity activity, View view, Boolean isGroup) {
        this.activity = activity;
        this.isGroup = isGroup;
        LinearLayout container = (LinearLayout) view;
        rlToolbar = new RelativeLayout(activity);
        mIvTopBg1 = new ImageView(activity);
        rlToolbar.addView(mIvTopBg1, new RelativeLayout.LayoutParams(-1, -2));
        container.addView(rlToolbar, new LinearLayout.LayoutParams(-1, -2));
        rlToolbar.addView(getToolBar(activity, rlToolbar));
        ibBack.setOnClickListener(v -> activity.finish());
        rlHeader = new LinearLayout(activity);
        ((LinearLayout) rlHeader).setOrientation(LinearLayout.VERTICAL);
        mIvTopBg2 = new ImageView(activity);
        FrameLayout header = new FrameLayout(activity);
        header.addView(mIvTopBg2, new FrameLayout.LayoutParams(-1, -2));
        header.addView(rlHeader);
        container.addView(header, new LinearLayout.LayoutParams(-1, -2));
        clipHint = bar(container, Color.parseColor("#E3F2FD"));
        clipHint.setOnClickListener(v -> {
            setClipHint(clipHint.getTag().toString());
            clipHint.setVisibility(View.GONE);
        });
        floatViewToBottom = bar(container, Color.parseColor("#FFF3E0"));
        floatViewToBottom.setOnClickListener(v -> scrollToBottomUnreadMsg());
    }

    private TextView bar(LinearLayout container, int color) {
        TextView bar = new TextView(activity);
        bar.setBackgroundColor(color);
        bar.setTextColor(Color.parseColor("#333333"));
        bar.setPadding(24, 12, 24, 12);
        bar.setVisibility(View.GONE);
        container.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        return bar;
    }

    /** The title bar; the subclass sets tvTitle and ibBack from it. */
    protected View getToolBar(Context context, RelativeLayout relativeLayout) {
        return new View(context);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Offers the text on the clipboard, if any, as a hint that fills the input when tapped. */
    public void checkClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text != null && text.length() > 0) {
            clipHint.setTag(text.toString());
            clipHint.setText("你可能想发送：" + text);
            clipHint.setVisibility(View.VISIBLE);
        }
    }

    public void setFloatViewToBottomStyle(int unreadCount) {
        floatViewToBottom.setText(unreadCount + "条新消息");
    }

    public void showOrHideFloatViewToBottom(boolean show) {
        floatViewToBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void scrollToBottomUnreadMsg() {
    }

    public void scrollToFirstUnreadMsg() {
    }

    public void setClipHint(String hint) {
    }

    protected void setListeners(View.OnClickListener listener) {
    }
}
