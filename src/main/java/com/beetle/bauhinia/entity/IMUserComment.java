package com.beetle.bauhinia.entity;

/**
 * One rating the user gave a customer-service chat: stars and the words written.
 */
public class IMUserComment {
    public int star;
    public String content;
    public String time;
}
