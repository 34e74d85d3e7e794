/*
 * Holds a submitted order's values as public fields with no logic. OrderPayActivity fills id,
 * type, pay and payPwd and reads pay and id again in onPaySuccess.
 */
package com.ch999.cart.model;

/**
 * The form of a submitted order; each field goes out under its own name.
 */
public class CommitOrderEntity {
    public String id;
    public String distribution;
    public String address;
    public String store;
    /**
     * OrderPayActivity stores 1 here for online and 2 for the balance.
     */
    public int pay;
    public int splitOrder;
    public String appointArriveTime;
    public String appointToShopTime;
    public String appointToShopPhone;
    public String appointToShopName;
    public String backup;
    public String coupon;
    public int integral;
    public boolean integralUse;
    public String jiujiCorn;
    public String balance;
    public String verify;
    public String stockPosition;
    /**
     * Left null unless the balance is paid.
     */
    public String payPwd;
    public String type;
    public String ch999_id;
    public boolean selectFastSend;
    public String actualFee;
    public boolean selectRecover;
    public boolean useMemberInterest;
    public boolean selectStreetPickUp;
    public boolean selectTradeInTheOld;
}
