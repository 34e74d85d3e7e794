package com.ch999.jiujibase.data;

/**
 * A saved delivery address (member/myAddress, member/getOneAddress, order/getAddress).
 */
public class AddressBean {
    public int id;
    public String name;
    public String phone;
    public String address;
    public boolean isDefault;
}
