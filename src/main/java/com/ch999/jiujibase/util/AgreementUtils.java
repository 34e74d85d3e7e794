package com.ch999.jiujibase.util;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.ch999.commonUI.ToastUtils2;

/**
 * Whether the user has accepted the service agreement and privacy policy, and the dialog that asks.
 */
public class AgreementUtils {
    private static final String KEY_AGREED = "privacy_agreement_agreed";

    public static boolean isAgreed() {
        return SPUtils.getInstance().getBoolean(KEY_AGREED, false);
    }

    public static void showAgreementDialog(Activity activity) {
        showAgreementDialog(activity, null);
    }

    /** As above; onAgreed runs once 同意 is tapped, so the screen can show what waited for it. */
    public static void showAgreementDialog(Activity activity, Runnable onAgreed) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils2.showConfirmDialog(activity, "服务协议与隐私政策",
                "请阅读并同意服务协议与隐私政策后继续使用", "同意", "不同意", false,
                (dialog, which) -> {
                    SPUtils.getInstance().put(KEY_AGREED, true);
                    dialog.dismiss();
                    if (onAgreed != null) onAgreed.run();
                },
                (dialog, which) -> dialog.dismiss());
    }
}
