package com.ch999.home.model.bean;

/**
 * A video file's info from the upload host.
 */
public class VideoInfoEntity {
    /** The address the video plays from. */
    public String playUrl;
}
