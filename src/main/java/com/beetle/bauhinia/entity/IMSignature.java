package com.beetle.bauhinia.entity;

/**
 * The IM sign-in answer of the server: the signature and the customer-service group to join.
 */
public class IMSignature {
    public String signature;
    public long groupId;
}
