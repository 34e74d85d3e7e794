package com.ch999.imjiuji.model;

/**
 * The welcome texts of an exclusive customer-service session.
 */
public class IMExclusiveWelcomeBean {
}
