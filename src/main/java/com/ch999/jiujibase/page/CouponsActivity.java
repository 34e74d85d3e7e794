package com.ch999.jiujibase.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the coupon to use on the order in extra "orderId": the coupon code typed here goes back
 * to the caller as the result's extra "id" (RESULT_OK).
 */
public class CouponsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("请输入优惠码");
        root.addView(code);
        Button use = new Button(this);
        use.setText("使用");
        use.setOnClickListener(v -> {
            if (TextUtils.isEmpty(code.getText())) return;
            setResult(RESULT_OK, new Intent().putExtra("orderId", getIntent().getStringExtra("orderId"))
                    .putExtra("id", code.getText().toString().trim()));
            finish();
        });
        root.addView(use);
        setContentView(root);
    }
}
