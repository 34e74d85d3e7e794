/*
 * Holds the texts for a cancel check: an int type, a title, a message and two button labels.
 * Nothing here validates them or ties them to each other. The type starts at 0 and each text at
 * null until its setter runs.
 */
package com.ch999.order.model.bean;

public class CancelOrderCheckBean {
    private int type;
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

}
