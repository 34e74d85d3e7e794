package com.ch999.jiujibase.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.View.LoadingDialog;
import com.ch999.jiujibase.util.DarkModeUtil;

/**
 * Base of the app's screens: a {@code context} field, a loading {@code dialog}, and the
 * findViewById() / setUp() / refreshView() / loadData() steps that each screen fills in, and
 * whether the screen shows in dark mode.
 */
public class JiujiBaseActivity extends AppCompatActivity {
    protected Context context = this;
    protected LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public boolean isDarkMode() {
        return DarkModeUtil.isDarkMode(this);
    }

    public void findViewById() {
    }

    public void setUp() {
    }

    public void refreshView() {
    }

    public void loadData() {
    }
}
