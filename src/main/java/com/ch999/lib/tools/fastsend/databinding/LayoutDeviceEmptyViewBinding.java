/*
 * Binds the layout_device_empty_view layout, a LinearLayout whose only bound child is the text
 * view with the empty-state tips. inflate and inflateWithParent inflate the layout and pass it to
 * bind. bind looks up tvEmptyTips and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class LayoutDeviceEmptyViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyTipsText;

    private LayoutDeviceEmptyViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView emptyTipsText
    ) {
        this.rootView = rootView;
        this.emptyTipsText = emptyTipsText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LayoutDeviceEmptyViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching lets the root take parent-based layout params.
        // When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.layout_device_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutDeviceEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvEmptyTips;
            TextView emptyTipsText = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipsText == null) {
                break missingId;
            }

            // Reached only when tvEmptyTips was found. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new LayoutDeviceEmptyViewBinding((LinearLayout) rootView, emptyTipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
