package com.ch999.order.model;

/**
 * The logistics log of an order as the server sends it; no code here reads its fields, so it
 * holds none of its own.
 */
public class WuliuLogs {
}
