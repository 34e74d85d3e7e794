package com.ch999.topic.model;

/**
 * The area found for a position (CommonHandler.ashx act=GetAreaId). Nothing reads its members.
 */
public class TopicAreaIdData {
}
