package com.beetle.bauhinia.entity;

/**
 * One tag a user can pick when rating a customer-service chat; the code only passes the list on whole.
 */
public class IMEvaluateTagBean {
}
