package com.ch999.imjiuji.model;

/**
 * A page of the user's browsing history for the IM picker.
 */
public class IMWatchRecordListNewBean {
}
