package com.ch999.topic.model.iterface;

/**
 * A screen that gets one request's result: isSucc with the data, isFail with the message.
 */
public interface SubmitInterFace {
    void isSucc(Object data);

    void isFail(String message);
}
