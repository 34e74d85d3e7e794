package com.ch999.xpush.util;

import android.os.Build;

import java.util.Locale;

/**
 * The phone maker's system (ROM), told from the device's manufacturer.
 */
public class RomUtils {

    public static class Rom {
        public final String romName;

        Rom(String romName) {
            this.romName = romName;
        }
    }

    public static Rom getRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
            case "redmi":
                return new Rom("miui");
            case "huawei":
            case "honor":
                return new Rom("emui");
            case "oppo":
            case "realme":
            case "oneplus":
                return new Rom("coloros");
            case "vivo":
                return new Rom("funtouch");
            default:
                return new Rom(maker);
        }
    }
}
