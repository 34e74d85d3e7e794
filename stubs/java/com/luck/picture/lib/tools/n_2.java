// Stand-in for the gallery picker library's toast helper (not served from Maven Central), under the
// name the app's calls use.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class n_2 {
    private n_2() {
    }

    public static void b(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
