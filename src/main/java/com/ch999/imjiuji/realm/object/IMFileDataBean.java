package com.ch999.imjiuji.realm.object;

/**
 * A local file (picture, video or voice) waiting to be sent in the chat: its path or content URI,
 * size, length and, for a video, the poster picture.
 */
public class IMFileDataBean {
    private String id;
    private String filePath;
    private boolean uri;
    private long fsize;
    private int duration;
    private String poster;

    public IMFileDataBean(String id, String filePath, boolean uri, long fsize, int duration, String poster) {
        this.id = id;
        this.filePath = filePath;
        this.uri = uri;
        this.fsize = fsize;
        this.duration = duration;
        this.poster = poster;
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    /** True when filePath is a content URI rather than a file path. */
    public boolean isUri() {
        return uri;
    }

    public long getFsize() {
        return fsize;
    }

    public int getDuration() {
        return duration;
    }

    public String getPoster() {
        return poster;
    }

    @Override
    public String toString() {
        return "IMFileDataBean{id=" + id + ", filePath=" + filePath + ", fsize=" + fsize + "}";
    }
}
