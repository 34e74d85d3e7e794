/*
 * Binds the item_device_received_file row: a ConstraintLayout with a check button, a nested
 * file-avatar block, a divider line, and text views for file name, size, sender and time. bind
 * looks each child up in a fixed order inside a labelled block and breaks out at the first missing
 * one, then reports that id in a NullPointerException. The root layout fills both rootView and
 * contentLayout, and the nested avatar is bound by ItemDeviceFileAvatarBinding.bind. inflate and
 * inflateWithParent only produce the view and hand it to bind.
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

public final class ItemDeviceReceivedFileBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkButton;

    /**
     * Same object as the root view. bind assigns it from rootView rather than by id lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Nested binding for the included avatar layout, giving access to its image and file type
     * text.
     */
    @NonNull
    public final ItemDeviceFileAvatarBinding fileAvatar;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView fileSizeText;

    @NonNull
    public final TextView senderNameText;

    @NonNull
    public final TextView timeText;

    private ItemDeviceReceivedFileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView checkButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ItemDeviceFileAvatarBinding fileAvatar,
            @NonNull View divider,
            @NonNull TextView fileNameText,
            @NonNull TextView fileSizeText,
            @NonNull TextView senderNameText,
            @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.checkButton = checkButton;
        this.contentLayout = contentLayout;
        this.fileAvatar = fileAvatar;
        this.divider = divider;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.senderNameText = senderNameText;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceReceivedFileBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to build layout params. It must be non-null when attachToParent is
        // true, because addView is then called on it.
        View view = inflater.inflate(R.layout.item_device_received_file, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDeviceReceivedFileBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it names the missing view.
        // Lookups run btnCheck, fileAvatar, line, tvFileName, tvFileSize, tvSenderName, tvTime,
        // and the first absent one is the one reported.
        int id;
        missingId: {
            id = R.id.btnCheck;
            ImageView checkButton = ViewBindings.findChildViewById(rootView, id);
            if (checkButton == null) {
                break missingId;
            }

            // The root is taken directly because the child lookups search beneath rootView, not
            // rootView itself. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.fileAvatar;
            View fileAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (fileAvatarView == null) {
                break missingId;
            }
            // If the included view lacks ivFileAvatar or tvFileType, the nested bind throws its
            // own NullPointerException naming that inner id, not fileAvatar.
            ItemDeviceFileAvatarBinding fileAvatar = ItemDeviceFileAvatarBinding.bind(fileAvatarView);

            id = R.id.line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            id = R.id.tvFileSize;
            TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeText == null) {
                break missingId;
            }

            id = R.id.tvSenderName;
            TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
            if (senderNameText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new ItemDeviceReceivedFileBinding(
                    (ConstraintLayout) rootView,
                    checkButton,
                    contentLayout,
                    fileAvatar,
                    divider,
                    fileNameText,
                    fileSizeText,
                    senderNameText,
                    timeText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
