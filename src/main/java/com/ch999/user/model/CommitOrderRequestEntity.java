package com.ch999.user.model;

/**
 * The order a top-up placed (recharge/submitRechargeOrder/v1): the same answer as the cart's
 * placed order.
 */
public class CommitOrderRequestEntity extends com.ch999.cart.model.CommitOrderRequestEntity {
}
