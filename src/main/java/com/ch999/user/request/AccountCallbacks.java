/*
 * Groups three callback interfaces for account flows: user info with SMS-code and message results,
 * phone-binding checks, and login success or failure. UserInfoCallback and LoginView extend
 * BaseResCallback, while BindPhoneCallback stands alone. Every method returns void, so each one is
 * a one-way notification.
 */
package com.ch999.user.request;

import android.os.Bundle;

import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.util.UserData;

public class AccountCallbacks {
    public interface UserInfoCallback extends com.ch999.baseres.BaseResCallback {
        void onUserInfo(UserData userData);

        void onResultWithExtras(Object data, Bundle extras);

        void showToast(String msg);
        void showErrorMessage(String msg);
        void onCodeSent(String msg, int flag);
        void hideLoading();
    }

    public interface BindPhoneCallback {
        void onResult(Object data);
        void showToast(String msg);
        void showErrorMessage(String msg);
        void hideLoading();

        void onBindPhoneChecked(boolean finished, CheckBindPhoneResult checkResult);

        void showWarning(String msg);
    }

    public interface LoginView extends com.ch999.baseres.BaseResCallback {
        void onLoginResult(Object data);

        void onLoginFailed(Object data);
    }
}
