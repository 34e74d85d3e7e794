package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ch999.View.LoadingDialog;

/**
 * Base of the app's fragments: the attached {@code context} (also {@code activityContext}), a
 * loading dialog under the names {@code dialog} and {@code progressDialog}, and loadData().
 */
public class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activityContext;
    protected LoadingDialog dialog;
    protected LoadingDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activityContext = requireActivity();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            progressDialog = dialog;
        }
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void loadData() {
    }
}
