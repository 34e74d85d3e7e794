/*
 * Binds the item_device_file_avatar layout: a FrameLayout root holding a rounded image view for
 * the file avatar and a text view for the file type. inflate and inflateWithParent create the view
 * and pass it to bind, which resolves both children by id. If a child is missing, bind throws a
 * NullPointerException naming the first missing id. The received-file item binding calls this bind
 * on its included avatar view.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;
import com.gcssloop.widget.RCImageView;

public final class ItemDeviceFileAvatarBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RCImageView fileAvatar;

    @NonNull
    public final TextView fileTypeText;

    private ItemDeviceFileAvatarBinding(
            @NonNull FrameLayout rootView,
            @NonNull RCImageView fileAvatar,
            @NonNull TextView fileTypeText
    ) {
        this.rootView = rootView;
        this.fileAvatar = fileAvatar;
        this.fileTypeText = fileTypeText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceFileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceFileAvatarBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching resolves the root's layout params from
        // parent. When attachToParent is true, parent must not be null, since addView is then
        // called on it.
        View view = inflater.inflate(R.layout.item_device_file_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDeviceFileAvatarBinding bind(@NonNull View rootView) {
        // id holds the id most recently looked up, so a break out of the labelled block leaves the
        // missing one here for the error message. For example, if ivFileAvatar is present but
        // tvFileType is not, the message names tvFileType.
        int id;
        missingId: {
            id = R.id.ivFileAvatar;
            RCImageView fileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (fileAvatar == null) {
                break missingId;
            }

            id = R.id.tvFileType;
            TextView fileTypeText = ViewBindings.findChildViewById(rootView, id);
            if (fileTypeText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a FrameLayout.
            return new ItemDeviceFileAvatarBinding((FrameLayout) rootView, fileAvatar, fileTypeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
