package com.ch999.cart.model;

/**
 * A pasted address split into its parts (area/parseAddress).
 */
public class AddressParseBean {
    public String name;
    public String phone;
    public String area;
    public String detail;
}
