/*
 * Binds the item_device_white_list row, whose root is a SwipeLayout from the swipe library. It has
 * a bottom wrapper, a delete button, the device avatar, a spacer, and text views for device IP and
 * name. bind resolves each child by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The swipeLayout field is the root itself. inflate and
 * inflateWithParent create the view and then defer to bind.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;
import com.daimajia.swipe.SwipeLayout;

public final class ItemDeviceWhiteListBinding implements ViewBinding {

    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final LinearLayout bottomWrapper;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final ImageView deviceAvatar;

    @NonNull
    public final Space spacer;

    /**
     * Same instance as the root returned by getRoot. bind sets it by casting rather than by
     * lookup.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final TextView deviceIpText;

    @NonNull
    public final TextView deviceNameText;

    private ItemDeviceWhiteListBinding(
            @NonNull SwipeLayout rootView,
            @NonNull LinearLayout bottomWrapper,
            @NonNull TextView deleteButton,
            @NonNull ImageView deviceAvatar,
            @NonNull Space spacer,
            @NonNull SwipeLayout swipeLayout,
            @NonNull TextView deviceIpText,
            @NonNull TextView deviceNameText
    ) {
        this.rootView = rootView;
        this.bottomWrapper = bottomWrapper;
        this.deleteButton = deleteButton;
        this.deviceAvatar = deviceAvatar;
        this.spacer = spacer;
        this.swipeLayout = swipeLayout;
        this.deviceIpText = deviceIpText;
        this.deviceNameText = deviceNameText;
    }

    @NonNull
    @Override
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceWhiteListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. With attachToParent true it must be non-null,
        // because the view is then added with addView.
        View view = inflater.inflate(R.layout.item_device_white_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDeviceWhiteListBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break out of the block, it holds the id that
        // came back null. For example, a row that has bottom_wrapper but lacks btnDelete reports
        // btnDelete.
        int id;
        missingId: {
            id = R.id.bottom_wrapper;
            LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
            if (bottomWrapper == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.ivDeviceAvatar;
            ImageView deviceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (deviceAvatar == null) {
                break missingId;
            }

            id = R.id.space;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // Taken from the root because the id lookups search only beneath rootView. A root that
            // is not a SwipeLayout throws ClassCastException here.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            id = R.id.tvDeviceIp;
            TextView deviceIpText = ViewBindings.findChildViewById(rootView, id);
            if (deviceIpText == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            return new ItemDeviceWhiteListBinding(
                    (SwipeLayout) rootView,
                    bottomWrapper,
                    deleteButton,
                    deviceAvatar,
                    spacer,
                    swipeLayout,
                    deviceIpText,
                    deviceNameText
            );
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
