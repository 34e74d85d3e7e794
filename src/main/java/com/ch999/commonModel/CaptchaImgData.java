package com.ch999.commonModel;

/**
 * A slider captcha: the background picture, the piece to slide, and the piece's top offset.
 */
public class CaptchaImgData {
    private String bigImage;
    private String smallImage;
    private int y;

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
