// Stand-in for the gallery picker library's media-type constants (not served from Maven Central),
// under the names the app's calls use: v() images, A() videos.
package com.luck.picture.lib.config;

public final class b_2 {
    private b_2() {
    }

    public static int v() {
        return 1;
    }

    public static int A() {
        return 2;
    }
}
