package com.ch999.topic.model;

/**
 * A pickup store (cityService/store/v1 act=pickupStore). Nothing reads its members.
 */
public class TopicZtdData {
}
