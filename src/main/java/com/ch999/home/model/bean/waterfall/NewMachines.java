package com.ch999.home.model.bean.waterfall;

/**
 * The news floor; each news card is one ContentBean.
 */
public class NewMachines {
    public static class ContentBean {
        public String imageSize;
        public String imagePath;
        public String promotionImagePath;
        public boolean isPraised;
        public String title;
        public int readCount;
        public int likeCount;
        public String link;
    }
}
