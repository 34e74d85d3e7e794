package com.beetle.bauhinia.entity;

/**
 * One rating the user gave a customer-service chat; the code only passes the list on whole.
 */
public class IMUserComment {
}
