package com.scorpio.mylib.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a MyHttp request: text values, files (sent as multipart), a Cookie header, and
 * whether values are percent-encoded (setEnCode(false) sends them as they are).
 */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();
    boolean enCode = true;
    String cookie;

    public void put(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, file);
    }

    public void setEnCode(boolean enCode) {
        this.enCode = enCode;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
