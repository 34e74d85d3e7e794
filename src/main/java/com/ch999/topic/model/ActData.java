package com.ch999.topic.model;

/**
 * An activity category (TopicHandler.ashx act=GetActCategory). Nothing reads its members.
 */
public class ActData {
}
