package com.ch999.topic.model;

/**
 * A page of a store's picture comments (area/shopPicComments/v2). Nothing reads its members.
 */
public class ShopPicCommentsBean {
}
