package com.beetle.bauhinia.entity;

/**
 * One tag a user can pick when rating a customer-service chat.
 */
public class IMEvaluateTagBean {
    public int id;
    public String name;
}
