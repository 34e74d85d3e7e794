/*
 * Binds the layout_radar_view screen: a ConstraintLayout with a search button, a static and an
 * animated search icon, a tips text, and seven included device slots. Each slot is its own
 * ItemSearchedDeviceBinding, so one bind call here also binds the avatar, status, IP and name
 * views inside all seven slots. bind walks the ids in a fixed order inside a labelled block and
 * throws a NullPointerException naming the first missing id. A slot that is missing an inner view
 * fails inside the nested bind instead. inflate and inflateWithParent create the view and hand it
 * to bind.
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

public final class LayoutRadarViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView searchAnimIcon;

    /**
     * Each of the seven slot fields, target1 to target7, wraps one included item_searched_device
     * view. The inner ids repeat across slots but are resolved per slot, since each nested bind
     * searches only its own slot view.
     */
    @NonNull
    public final ItemSearchedDeviceBinding target1;

    @NonNull
    public final ItemSearchedDeviceBinding target2;

    @NonNull
    public final ItemSearchedDeviceBinding target3;

    @NonNull
    public final ItemSearchedDeviceBinding target4;

    @NonNull
    public final ItemSearchedDeviceBinding target5;

    @NonNull
    public final ItemSearchedDeviceBinding target6;

    @NonNull
    public final ItemSearchedDeviceBinding target7;

    @NonNull
    public final TextView nearByTipsText;

    private LayoutRadarViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView searchButton,
            @NonNull ImageView searchIcon,
            @NonNull ImageView searchAnimIcon,
            @NonNull ItemSearchedDeviceBinding target1,
            @NonNull ItemSearchedDeviceBinding target2,
            @NonNull ItemSearchedDeviceBinding target3,
            @NonNull ItemSearchedDeviceBinding target4,
            @NonNull ItemSearchedDeviceBinding target5,
            @NonNull ItemSearchedDeviceBinding target6,
            @NonNull ItemSearchedDeviceBinding target7,
            @NonNull TextView nearByTipsText
    ) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.searchIcon = searchIcon;
        this.searchAnimIcon = searchAnimIcon;
        this.target1 = target1;
        this.target2 = target2;
        this.target3 = target3;
        this.target4 = target4;
        this.target5 = target5;
        this.target6 = target6;
        this.target7 = target7;
        this.nearByTipsText = nearByTipsText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRadarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LayoutRadarViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the root's layout params. With attachToParent true the view is added
        // by hand, so parent must then be non-null.
        View view = inflater.inflate(R.layout.layout_radar_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutRadarViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that a break leaves the id that was not found. Lookups
        // run btnSearch, ivDeviceSearch, ivDeviceSearchAnim, layoutTarget1 through layoutTarget7,
        // then tvNearByTips, and only the first gap is reported.
        int id;
        missingId: {
            id = R.id.btnSearch;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.ivDeviceSearch;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.ivDeviceSearchAnim;
            ImageView searchAnimIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchAnimIcon == null) {
                break missingId;
            }

            // A slot view is checked for presence before it is bound, so a missing layoutTarget1
            // is reported by this method under its own id.
            id = R.id.layoutTarget1;
            View target1View = ViewBindings.findChildViewById(rootView, id);
            if (target1View == null) {
                break missingId;
            }
            // Fails from inside ItemSearchedDeviceBinding.bind if the slot lacks one of its four
            // views. For example, a slot without tvDeviceName produces a message naming
            // tvDeviceName, not layoutTarget1.
            ItemSearchedDeviceBinding target1 = ItemSearchedDeviceBinding.bind(target1View);

            id = R.id.layoutTarget2;
            View target2View = ViewBindings.findChildViewById(rootView, id);
            if (target2View == null) {
                break missingId;
            }
            ItemSearchedDeviceBinding target2 = ItemSearchedDeviceBinding.bind(target2View);

            // If layoutTarget3 is absent, id still holds R.id.layoutTarget3 at the break. The
            // message names it, and slots 4 to 7 and tvNearByTips are never looked up.
            id = R.id.layoutTarget3;
            View target3View = ViewBindings.findChildViewById(rootView, id);
            if (target3View == null) {
                break missingId;
            }
            ItemSearchedDeviceBinding target3 = ItemSearchedDeviceBinding.bind(target3View);

            id = R.id.layoutTarget4;
            View target4View = ViewBindings.findChildViewById(rootView, id);
            if (target4View == null) {
                break missingId;
            }
            ItemSearchedDeviceBinding target4 = ItemSearchedDeviceBinding.bind(target4View);

            id = R.id.layoutTarget5;
            View target5View = ViewBindings.findChildViewById(rootView, id);
            if (target5View == null) {
                break missingId;
            }
            ItemSearchedDeviceBinding target5 = ItemSearchedDeviceBinding.bind(target5View);

            id = R.id.layoutTarget6;
            View target6View = ViewBindings.findChildViewById(rootView, id);
            if (target6View == null) {
                break missingId;
            }
            ItemSearchedDeviceBinding target6 = ItemSearchedDeviceBinding.bind(target6View);

            id = R.id.layoutTarget7;
            View target7View = ViewBindings.findChildViewById(rootView, id);
            if (target7View == null) {
                break missingId;
            }
            ItemSearchedDeviceBinding target7 = ItemSearchedDeviceBinding.bind(target7View);

            id = R.id.tvNearByTips;
            TextView nearByTipsText = ViewBindings.findChildViewById(rootView, id);
            if (nearByTipsText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeeded. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new LayoutRadarViewBinding(
                    (ConstraintLayout) rootView,
                    searchButton,
                    searchIcon,
                    searchAnimIcon,
                    target1,
                    target2,
                    target3,
                    target4,
                    target5,
                    target6,
                    target7,
                    nearByTipsText
            );
        }
        // getResourceName expands the int id into its full resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
