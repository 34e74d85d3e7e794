package com.ch999.topic.model;

/**
 * A page of topics (TopicHandler.ashx act=GetTopicList). Nothing reads its members.
 */
public class TopicUnusualToCampData {
}
