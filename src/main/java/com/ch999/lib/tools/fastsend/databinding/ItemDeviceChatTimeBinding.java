/*
 * Wraps the item_device_chat_time layout, whose root view is itself a TextView, so one view fills
 * both the root and timeText fields. Callers either inflate the layout through inflate or
 * inflateWithParent, which both end in bind, or pass an already inflated view to bind.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.lib.tools.fastsend.R;

import java.util.Objects;

public final class ItemDeviceChatTimeBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView timeText;

    private ItemDeviceChatTimeBinding(
            @NonNull TextView rootView,
            @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceChatTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceChatTimeBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. The view is added below only when asked, and parent must
        // then be non-null.
        View view = inflater.inflate(R.layout.item_device_chat_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDeviceChatTimeBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the root is not a TextView, and no child lookup is needed.
        TextView rootViewTyped = (TextView) rootView;

        // 根布局本身就是时间文本
        TextView timeText = rootViewTyped;

        return new ItemDeviceChatTimeBinding(
                rootViewTyped,
                timeText
        );
    }
}
