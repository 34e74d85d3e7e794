package com.ch999.finance.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ch999.finance.R;

/**
 * The plain page that the finance screens share (layout finance_page): a loading bar, a status
 * line for tips and errors, a form of inputs and buttons, and rows of text for what comes back.
 */
public class FinancePage {
    public final View root;
    private final View loading;
    private final TextView status;
    private final LinearLayout form;
    private final LinearLayout rows;

    public FinancePage(LayoutInflater inflater, ViewGroup parent) {
        root = inflater.inflate(R.layout.finance_page, parent, false);
        loading = root.findViewById(R.id.finance_loading);
        status = root.findViewById(R.id.finance_status);
        form = root.findViewById(R.id.finance_form);
        rows = root.findViewById(R.id.finance_rows);
    }

    /** Puts a page with the given title on the screen. */
    public static FinancePage of(Activity activity, String title) {
        FinancePage page = new FinancePage(activity.getLayoutInflater(), null);
        activity.setContentView(page.root);
        activity.setTitle(title);
        return page;
    }

    public void loading(boolean shown) {
        loading.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void tip(String text) {
        status.setTextColor(Color.parseColor("#333333"));
        status.setText(text);
    }

    public void error(String text) {
        status.setTextColor(ContextCompat.getColor(root.getContext(), R.color.es_r));
        status.setText(text);
    }

    public EditText input(String hint) {
        EditText input = new EditText(root.getContext());
        input.setHint(hint);
        form.addView(input);
        return input;
    }

    public Button button(String label, View.OnClickListener listener) {
        Button button = new Button(root.getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        form.addView(button);
        return button;
    }

    /** Adds a button for the row above it. */
    public Button rowButton(String label, View.OnClickListener listener) {
        Button button = new Button(root.getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        rows.addView(button);
        return button;
    }

    /** Adds a row of text below the earlier ones. */
    public TextView line(CharSequence text) {
        TextView row = new TextView(root.getContext());
        row.setText(text);
        row.setPadding(0, 12, 0, 12);
        rows.addView(row);
        return row;
    }

    public void clear() {
        rows.removeAllViews();
    }
}
