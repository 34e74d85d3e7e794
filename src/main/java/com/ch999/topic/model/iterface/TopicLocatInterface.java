package com.ch999.topic.model.iterface;

/**
 * A screen that gets a location request's result: succs with the data, fail with the message.
 */
public interface TopicLocatInterface {
    void succs(Object data);

    void fail(String message);
}
