/*
 * Describes one stored file as the file service reports it, through plain getters and setters with
 * no checks; filePath and fileRelativePath are separate fields, each holding its own form of the
 * path.
 */
package com.ch999.jiujibase.data;

/**
 * A file stored by the file service: id, full and relative path, name and size.
 */
public class FileResultBean {
    private String fid;
    private String filePath;
    private String fileRelativePath;
    private String fileName;
    /**
     * A long, so sizes beyond int's 2,147,483,647 still fit.
     */
    private long fileSize;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileRelativePath() {
        return fileRelativePath;
    }

    public void setFileRelativePath(String fileRelativePath) {
        this.fileRelativePath = fileRelativePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }}
