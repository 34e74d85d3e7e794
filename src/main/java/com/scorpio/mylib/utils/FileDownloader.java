/*
 * Downloads a URL into a target file through the shared OkHttp client, optionally resuming from a
 * byte offset with a Range header. It reports progress, success or failure to a listener on the
 * main thread.
 */
package com.scorpio.mylib.utils;

import android.os.Handler;
import android.os.Looper;

import com.scorpio.baselib.http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file, from byte {@code start} on (0 for the whole file), reporting
 * progress in percent on the main thread.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onProgress(int percent);

        void onSuccess(File file);

        void onFailure(String error);
    }

    public static void download(String url, DownloadListener listener, File target, long start) {
        Handler main = new Handler(Looper.getMainLooper());
        Request.Builder request = new Request.Builder().url(url);
        if (start > 0) {
            // Asks only for the bytes from start on; e.g. start 1000 sends "bytes=1000-".
            request.header("Range", "bytes=" + start + "-");
        }
        HttpRequest.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        // Covers any non-2xx status and a missing body; the listener gets a
                        // message with the status code.
                        main.post(() -> listener.onFailure("下载失败：" + r.code()));
                        return;
                    }
                    // This is -1 when the server sends no length, and then every progress report
                    // is 0.
                    long total = r.body().contentLength();
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // The result is not checked; if the folder is still missing, opening the
                        // file throws and onFailure is called.
                        parent.mkdirs();
                    }
                    // Appends only when a resume was asked for and the server answered 206; a 200
                    // means the whole file came back, so the target is overwritten.
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target, start > 0 && r.code() == 206)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Percent is of this response only: resuming with 3000 bytes left,
                            // 1500 bytes written gives 50.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only on change keeps the main thread to about one update per
                            // percent.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                main.post(() -> listener.onProgress(percent));
                            }
                        }
                    }
                    // Reached after the streams are closed, so the file is complete when onSuccess
                    // runs.
                    main.post(() -> listener.onSuccess(target));
                } catch (IOException e) {
                    main.post(() -> listener.onFailure(e.getMessage()));
                }
            }
        });
    }
}
