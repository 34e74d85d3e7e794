/*
 * Stand-in for the part of the ActivityRouter library (com.github.mzule:activityrouter, not served)
 * that the app calls: resolving a link to the Intent of the screen that answers it. It hands on to
 * the app's own router, com.scorpio.mylib.Routers.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.content.Intent;

public class Routers {

    /** The Intent that opens the screen the url names, or null when none answers it. */
    public static Intent resolve(Context context, String url) {
        return com.scorpio.mylib.Routers.resolve(context, url);
    }
}
