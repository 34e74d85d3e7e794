/*
 * Plain holder of the splash ad's image, video, link and countdown, filled and read through its
 * setters and getters.
 */
package ch999.app.UI.Model.Bean;

/**
 * The splash ad (nc/floors/boot/ad/v1): image, video, link and seconds shown.
 */
public class SplashDataBean {
    private String img;
    private String video;
    private String link;
    /**
     * Whole seconds. The bean itself does not check this value, so zero or negative values are
     * kept as given.
     */
    private int countDown;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
