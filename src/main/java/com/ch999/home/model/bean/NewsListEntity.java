package com.ch999.home.model.bean;

/**
 * A page of the news list.
 */
public class NewsListEntity {
}
