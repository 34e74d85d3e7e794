/*
 * Holds one activity category as an id and a name, both strings that stay null until their setters
 * run.
 */
package com.ch999.topic.model;

/**
 * An activity category (TopicHandler.ashx act=GetActCategory).
 */
public class ActData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
