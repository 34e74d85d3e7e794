/*
 * Checks text formats and looks up device facts: digit strings, phone number shapes, the Android
 * id, the Wi-Fi hardware address and whether the active network offers internet access, and it can
 * open the dialer. The format checks return false for null, and the id and address lookups return
 * "" when nothing is found.
 */
package com.scorpio.mylib.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Text checks and the device facts that requests report (device id, hardware address).
 */
public class StringUtils {
    /**
     * matches() needs the whole string to be digits, so "", "-1" and "1.5" all give false.
     */
    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    /**
     * Three accepted shapes: 1 followed by ten digits; 0 with two or three more digits, an
     * optional hyphen and seven or eight digits; or 400 with optional hyphens around three and
     * then four digits.
     */
    private static final Pattern PHONE = Pattern.compile("1[0-9]{10}|0[0-9]{2,3}-?[0-9]{7,8}|400-?[0-9]{3}-?[0-9]{4}");

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isValidPhone(String phone) {
        // Spaces are stripped first, so a number written in space-separated groups matches the
        // same as the unspaced one.
        return phone != null && PHONE.matcher(phone.replace(" ", "")).matches();
    }

    /** The device's Android id; apps may no longer read the IMEI. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // null becomes "" so callers can concatenate or compare without a null check.
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /** The Wi-Fi interface's hardware address, or "" when there is none. */
    public static String getDeviceAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any case, with a hardware address counts; the
                // first one found is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || nif.getHardwareAddress() == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : nif.getHardwareAddress()) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X prints a byte as two uppercase hex digits, adding 256 to negative
                    // bytes, so bytes 0x0A and 0xAB give "0A:AB".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Also reached when getNetworkInterfaces fails or returns null, since every exception is
        // swallowed.
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Only the declared internet capability is checked, not whether the network actually
        // reaches the internet.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        if (isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when context is not an Activity, such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
