package com.ch999.jiujibase.model;

import java.io.Serializable;

/**
 * A dialog the server asks the app to show: title, message, and the confirm button's text and link.
 */
public class DialogBean implements Serializable {
    private String title;
    private String message;
    private String confirmBtnText;
    private String confirmLink;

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

    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    public void setConfirmBtnText(String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    public String getConfirmLink() {
        return confirmLink;
    }

    public void setConfirmLink(String confirmLink) {
        this.confirmLink = confirmLink;
    }
}
