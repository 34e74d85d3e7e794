package com.ch999.jiujibase.data;

/**
 * A saved delivery address (member/myAddress, member/getOneAddress); callers only pass it on.
 */
public class AddressBean {
}
