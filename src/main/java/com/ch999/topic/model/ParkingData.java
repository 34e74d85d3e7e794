package com.ch999.topic.model;

/**
 * A store's parking place (AreaHandler.ashx act=LoadParkingInfo). Nothing reads its members.
 */
public class ParkingData {
}
