package com.ch999.jiujibase.data;

/**
 * The user summary of user/userInfo/v1: cart count and whether orders may add a code.
 */
public class BaseUserInfoData {
    private int cartCount;
    private boolean addCode;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }}
