/*
 * Inflates dialog_machine_parameters with no parent and exposes its root plus four child views,
 * which the constructor looks up once.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.DrawableTextView;
import com.ch999.product.R;

/** View binding for the dialog_machine_parameters layout (the machine-parameters sheet). */
public final class DialogMachineParametersBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final DrawableTextView drawableText;
    @NonNull public final LinearLayout parametersContainer;
    @NonNull public final TextView openButton;
    @NonNull public final TextView bookButton;

    private DialogMachineParametersBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not under the root, and nothing here checks
        // the result, so in that case the field holds null.
        drawableText = rootView.findViewById(R.id.drawableText);
        parametersContainer = rootView.findViewById(R.id.parametersContainer);
        openButton = rootView.findViewById(R.id.openButton);
        bookButton = rootView.findViewById(R.id.bookButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMachineParametersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not measured against any
        // container. The cast needs the layout's root to be a LinearLayout.
        return new DialogMachineParametersBinding((LinearLayout) inflater.inflate(R.layout.dialog_machine_parameters, null, false));
    }
}
