// Stand-in for the gallery picker library's picked item (not served from Maven Central): z() is the
// item's content uri, the name the app's calls use.
package com.luck.picture.lib.entity;

import android.net.Uri;

public class LocalMedia {
    private final Uri uri;

    public LocalMedia(Uri uri) {
        this.uri = uri;
    }

    public Uri z() {
        return uri;
    }
}
