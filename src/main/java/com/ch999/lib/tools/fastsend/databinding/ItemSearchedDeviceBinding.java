/*
 * Binds the item_searched_device layout: a ConstraintLayout holding two images for the device
 * avatar and status and two texts for device IP and name. bind finds the four children by id, in
 * that order, and throws a NullPointerException naming the first missing id. Besides standalone
 * inflation through inflate and inflateWithParent, the radar layout binding calls bind on each of
 * its seven included target views.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class ItemSearchedDeviceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deviceAvatar;

    @NonNull
    public final ImageView deviceStatus;

    @NonNull
    public final TextView deviceIpText;

    @NonNull
    public final TextView deviceNameText;

    private ItemSearchedDeviceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView deviceAvatar,
            @NonNull ImageView deviceStatus,
            @NonNull TextView deviceIpText,
            @NonNull TextView deviceNameText
    ) {
        this.rootView = rootView;
        this.deviceAvatar = deviceAvatar;
        this.deviceStatus = deviceStatus;
        this.deviceIpText = deviceIpText;
        this.deviceNameText = deviceNameText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemSearchedDeviceBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. It must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.item_searched_device, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSearchedDeviceBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so a break leaves the missing view's id for the
        // error text. If ivDeviceAvatar and ivDeviceStatus exist but tvDeviceIp does not, the
        // exception names tvDeviceIp and tvDeviceName is never looked up.
        int id;
        missingId: {
            id = R.id.ivDeviceAvatar;
            ImageView deviceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (deviceAvatar == null) {
                break missingId;
            }

            id = R.id.ivDeviceStatus;
            ImageView deviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (deviceStatus == null) {
                break missingId;
            }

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

            // Lookups search only within the given root, so the same ids can appear in several
            // included copies of this layout without clashing. The root cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new ItemSearchedDeviceBinding(
                    (ConstraintLayout) rootView,
                    deviceAvatar,
                    deviceStatus,
                    deviceIpText,
                    deviceNameText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
