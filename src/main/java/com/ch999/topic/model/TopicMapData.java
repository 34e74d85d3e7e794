package com.ch999.topic.model;

/**
 * A store's map information (CommonHandler.ashx act=LoadDianpuInfo). Nothing reads its members.
 */
public class TopicMapData {
}
