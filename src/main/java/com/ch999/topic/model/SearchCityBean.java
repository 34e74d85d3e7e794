package com.ch999.topic.model;

/**
 * A map place found by keyword (tx_map/query). Nothing reads its members.
 */
public class SearchCityBean {
}
