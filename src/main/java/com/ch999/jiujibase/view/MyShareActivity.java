package com.ch999.jiujibase.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.data.ShareData;

/**
 * Share screen for the ShareData in extra "data". The social-network share SDKs can't be had, so
 * this stand-in shows the title and link and hands the share text to the system's share sheet: the
 * SMS text when one is set, else the title and the link.
 */
public class MyShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareData data = (ShareData) getIntent().getSerializableExtra("data");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(data == null ? "" : data.getTitle() + "\n" + data.getUrl());
        root.addView(title);
        Button share = new Button(this);
        share.setText("分享");
        share.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, shareText(data));
            startActivity(Intent.createChooser(send, "分享"));
        });
        root.addView(share);
        setContentView(root);
    }

    private static String shareText(ShareData data) {
        if (data == null) return "";
        String sms = data.getSmscontent();
        if (sms != null && !sms.isEmpty()) return sms;
        return (data.getTitle() == null ? "" : data.getTitle()) + " " + (data.getUrl() == null ? "" : data.getUrl());
    }
}
