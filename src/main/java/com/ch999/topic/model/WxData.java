package com.ch999.topic.model;

/**
 * A repair store's information (AreaHandler.ashx act=LoadWeixiudianInfo). Nothing reads its members.
 */
public class WxData {
}
