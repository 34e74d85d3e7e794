/*
 * Holds three plain callback interfaces for new-user flows: messages with completion or cancel,
 * new-user data or failure, and success with messages and warnings. None extends another type, and
 * every method returns void.
 */
package com.ch999.user.request;

import com.ch999.util.NewUserData;

public class NewUserCallbacks {

    /**
     * 消息与完成回调。
     */
    public interface UserActionCallback {
        void onMessage(String message);
        void onComplete();
        void onCancel();
    }

    /**
     * 请求结果回调。
     */
    public interface NewUserResultCallback {
        void onNewUserData(NewUserData data);
        void onNewUserError(String msg);
        void onFailure(String errMsg);
    }

    /**
     * 通用错误与成功回调。
     */
    public interface UserErrorCallback {
        void onSuccess(Object o);
        void onMessage(String message);
        void onWarning(String string);
        void onComplete();
    }
}
