package com.ch999.topic.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The plain rows the store and topic screens show: a section per result, a bold header, then one
 * text row each, tappable where a listener is given.
 */
public final class TopicRows {
    /** Tapping the row at the given position of a section. */
    public interface OnRowClick {
        void onRowClick(int position);
    }

    private TopicRows() {
    }

    public static LinearLayout section(LinearLayout parent) {
        LinearLayout section = new LinearLayout(parent.getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        parent.addView(section);
        return section;
    }

    public static TextView row(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(parent.getContext());
        row.setText(text);
        row.setPadding(0, 12, 0, 12);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        parent.addView(row);
        return row;
    }

    /** Replaces what the section shows with the header and the rows. */
    public static void fill(LinearLayout section, String header, List<String> rows, OnRowClick click) {
        section.removeAllViews();
        row(section, header, null).setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < rows.size(); i++) {
            final int position = i;
            row(section, rows.get(i), click == null ? null : v -> click.onRowClick(position));
        }
    }
}
