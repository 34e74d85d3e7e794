package com.ch999.topic.model;

/**
 * A hot city of the city picker (ApiConfig.hotCityUrl). Nothing reads its members.
 */
public class HotClitys {
}
