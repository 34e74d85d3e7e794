package com.ch999.topic;

/**
 * The staff-binding screen: results of the staff verification, the product check and the text
 * recognition, each with its own pair of methods.
 */
public interface TopicView {
    void onVerifySucc(Object data);

    void onVerifyFail(String message);

    void onSucc(Object data);

    void onFail(String message);

    void onRecognizeSucc(Object data);

    void onRecognizeFail(String message);
}
