/*
 * Carries the outcome of a check as a verified flag (false until set) and a message string to go
 * with it.
 */
package com.ch999.product.data;


/** 演示机校验结果 */
public class ShowPlayVerifyBean {
    private boolean verified;
    private String message;

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
