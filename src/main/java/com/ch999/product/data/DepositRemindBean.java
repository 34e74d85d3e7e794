/*
 * Three strings, each stored and returned through its own getter and setter with no checks, and
 * each null until set.
 */
package com.ch999.product.data;


/** 无货登记结果 */
public class DepositRemindBean {
    private String title;
    private String info;
    private String btn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }
}
