package com.ch999.topic.model;

/**
 * A province with its cities (CommonHandler.ashx act=newGetTopArea). Nothing reads its members.
 */
public class TopicCityData {
}
