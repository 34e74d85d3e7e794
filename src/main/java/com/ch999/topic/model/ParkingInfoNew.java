package com.ch999.topic.model;

/**
 * A store's parking information (area/getShopParkingInfo/v1). Nothing reads its members.
 */
public class ParkingInfoNew {
}
