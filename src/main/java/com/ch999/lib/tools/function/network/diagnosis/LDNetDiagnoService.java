/*
 * Runs a blocking diagnosis of one host and reports it line by line through NetDiagnosisCallback.
 * execute() runs the steps in order: device and network lines, DNS resolution, TCP connects to the
 * first resolved address, then the system ping. Every line goes through log(), which appends it to
 * the shared report and also passes it to onLog. stopDiagnosis() only sets a flag; the steps check
 * it between steps and inside their loops, so a blocking call in progress always finishes first.
 */
package com.ch999.lib.tools.function.network.diagnosis;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Network diagnosis of one host: the app and device, the network, the DNS answer, TCP connects to
 * port 80 and the system ping. The native traceroute is not part of this build, so the JNI trace
 * setting is kept but only the Java steps run. execute() runs on the calling thread.
 */
public class LDNetDiagnoService {
    /**
     * Three attempts of up to 3000 ms each, so an unreachable host can hold the connect step for
     * about 9 s.
     */
    private static final int CONNECT_TIMES = 3;
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private final Application application;
    private final String appCode;
    private final String uid;
    private final String host;
    private final String carrier;
    private final String appName;
    private final boolean useJni;
    private final NetDiagnosisCallback callback;
    private final StringBuilder report = new StringBuilder();
    /**
     * Written by stopDiagnosis() on another thread and read by the diagnosing thread; volatile
     * makes the write visible without a lock, and nothing clears it again.
     */
    private volatile boolean stopped;
    private boolean useJniTrace;

    public LDNetDiagnoService(Application application, String appCode, String uid, String host, String appVersion,
                              String carrier, String appName, String deviceId, String dns1, String dns2, String extra,
                              boolean useJni, NetDiagnosisCallback callback) {
        this.application = application;
        this.appCode = appCode;
        this.uid = uid;
        this.host = host;
        this.carrier = carrier;
        this.appName = appName;
        this.useJni = useJni;
        this.callback = callback;
    }

    public void setIfUseJNICTrace(boolean useJniTrace) {
        this.useJniTrace = useJniTrace;
    }

    /** A host that can't be resolved ends the diagnosis with its UnknownHostException. */
    public void execute(String... params) throws UnknownHostException {
        // All logging happens on the thread that calls execute(), so onLog and onResult are called
        // on that thread too.
        log("开始诊断: " + host);
        log("应用: " + appName + " (" + appCode + ") 用户: " + uid);
        log("设备: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        log("运营商: " + carrier);
        log("网络: " + networkType());
        // getAllByName either returns at least one address or throws, so addresses[0] below
        // exists; a throw leaves execute() before onResult is called.
        InetAddress[] addresses = resolve();
        if (!stopped) {
            // Only the first address the resolver returned is probed.
            connect(addresses[0]);
        }
        if (!stopped) {
            ping();
        }
        if (useJni && useJniTrace && !stopped) {
            log("traceroute: 本机不支持");
        }
        log(stopped ? "诊断已取消" : "诊断结束");
        callback.onResult(report.toString());
    }

    public void stopDiagnosis() {
        stopped = true;
    }

    private void log(String line) {
        report.append(line).append('\n');
        callback.onLog(line);
    }

    @SuppressWarnings("deprecation")
    private String networkType() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "未连接";
    }

    private InetAddress[] resolve() throws UnknownHostException {
        long start = System.currentTimeMillis();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            StringBuilder line = new StringBuilder("DNS解析 (" + (System.currentTimeMillis() - start) + "ms):");
            for (InetAddress address : addresses) {
                line.append(' ').append(address.getHostAddress());
            }
            log(line.toString());
            return addresses;
        } catch (UnknownHostException e) {
            log("DNS解析失败: " + e.getMessage());
            // Logged first so the failure is in the report and onLog, then rethrown to end
            // execute().
            throw e;
        }
    }

    private void connect(InetAddress address) {
        // The flag is checked only before each attempt, so a stop during a connect waits for that
        // attempt to succeed, fail or time out.
        for (int i = 1; i <= CONNECT_TIMES && !stopped; i++) {
            long start = System.currentTimeMillis();
            // Each attempt uses a new socket that try-with-resources closes. The time also counts
            // socket creation. Any failure is logged, and the next attempt still runs.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, 80), CONNECT_TIMEOUT_MS);
                log("TCP连接 " + i + ": " + (System.currentTimeMillis() - start) + "ms");
            } catch (Exception e) {
                log("TCP连接 " + i + " 失败: " + e.getMessage());
            }
        }
    }

    private void ping() {
        try {
            // -c 3 sends three echo requests and -W 2 waits up to 2 s for each reply; the host is
            // passed as its own argument, not through a shell.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", "-W", "2", host});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // readLine() blocks until ping prints, so a stop takes effect only after the next
                // line or the end of output; blank lines are dropped.
                while ((line = reader.readLine()) != null && !stopped) {
                    if (!line.trim().isEmpty()) {
                        log("ping: " + line);
                    }
                }
            }
            // Ends the process if it is still running, for example when a stop left the loop
            // early.
            process.destroy();
        } catch (Exception e) {
            log("ping失败: " + e.getMessage());
        }
    }
}
