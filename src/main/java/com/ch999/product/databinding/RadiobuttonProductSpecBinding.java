package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** View binding of layout radiobutton_product_spec. */
public final class RadiobuttonProductSpecBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private RadiobuttonProductSpecBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RadiobuttonProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadiobuttonProductSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radiobutton_product_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadiobuttonProductSpecBinding bind(@NonNull View rootView) {
        return new RadiobuttonProductSpecBinding((RadioButton) rootView);
    }
}
