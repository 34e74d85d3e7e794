package com.ch999.order.model.bean;

/**
 * A reply the order screens receive and hand on whole; no code here reads its fields, so it holds
 * none of its own.
 */
public class InvoiceDetailBean {
}
