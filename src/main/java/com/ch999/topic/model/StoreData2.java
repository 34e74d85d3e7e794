package com.ch999.topic.model;

/**
 * A store in a store list (cityService/store/v1, cityService/nearStore/v1). Nothing reads its members.
 */
public class StoreData2 {
}
