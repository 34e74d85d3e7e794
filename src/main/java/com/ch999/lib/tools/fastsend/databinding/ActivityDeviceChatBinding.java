/*
 * Binds the chat screen layout to typed fields, so callers reach its views without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both routes end in bind, which looks up each required view by ID
 * in a fixed order and passes the results to the private constructor. Every field is final and set
 * once, so the object keeps pointing at the views found at bind time. If a view is missing,
 * binding stops with an exception naming the first absent ID.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityDeviceChatBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed root to
     * RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final LinearLayout btnFile;
    @NonNull
    public final LinearLayout btnImg;
    @NonNull
    public final LinearLayout btnVideo;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final FlexboxLayout llButtons;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDisconnectedTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * storing it.
     */
    private ActivityDeviceChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnFile, @NonNull LinearLayout btnImg, @NonNull LinearLayout btnVideo, @NonNull View fakeStatusBar, @NonNull FrameLayout flContainer, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull FlexboxLayout llButtons, @NonNull RecyclerView recyclerView, @NonNull TextView tvDisconnectedTips, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btnFile = btnFile;
        this.btnImg = btnImg;
        this.btnVideo = btnVideo;
        this.fakeStatusBar = fakeStatusBar;
        this.flContainer = flContainer;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.llButtons = llButtons;
        this.recyclerView = recyclerView;
        this.tvDisconnectedTips = tvDisconnectedTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Passes a null parent, so the root element's layout_* attributes have no parent to resolve
     * against, and the view is left unattached.
     */
    @NonNull
    public static ActivityDeviceChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityDeviceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so the parent only supplies
        // layout parameters. Attaching is done by hand below, so a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_device_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the returned object refers to the same views that now
        // sit in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceChatBinding bind(@NonNull View rootView) {
        View view = rootView;
        // id is reassigned before each lookup and read only on failure, so it always holds the ID
        // that was just tried when a lookup returns null.
        int id = R.id.btnFile;
        // Each lookup is nested inside the previous success. The first null falls through all
        // remaining blocks straight to the throw, so no later views are looked up.
        LinearLayout btnFile = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (btnFile != null) {
            id = R.id.btnImg;
            LinearLayout btnImg = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnImg != null) {
                id = R.id.btnVideo;
                LinearLayout btnVideo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (btnVideo != null) {
                    id = R.id.fakeStatusBar;
                    View fakeStatusBar = ViewBindings.findChildViewById(view, id);
                    if (fakeStatusBar != null) {
                        id = R.id.flContainer;
                        FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (flContainer != null) {
                            id = R.id.flTitle;
                            FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (flTitle != null) {
                                id = R.id.ivBack;
                                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivBack != null) {
                                    id = R.id.llButtons;
                                    FlexboxLayout llButtons = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                                    if (llButtons != null) {
                                        id = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.tvDisconnectedTips;
                                            TextView tvDisconnectedTips = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvDisconnectedTips != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // cast of rootView assumes the layout's top element
                                                    // is a RelativeLayout.
                                                    return new ActivityDeviceChatBinding((RelativeLayout) rootView, btnFile, btnImg, btnVideo, fakeStatusBar, flContainer, flTitle, ivBack, llButtons, recyclerView, tvDisconnectedTips, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if flTitle is absent, id still holds R.id.flTitle, so the message ends with
        // that ID's full resource name. The views found before it are discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
