/*
 * Stand-in for the ActivityRouter library's (not served) shrunk key holder that the app reads:
 * a = the extra under which an opened screen finds the link that opened it, the one the app's
 * router (com.scorpio.mylib.Routers) writes.
 */
package com.github.mzule.activityrouter.router;

public class a0_2 {
    public static final String a = com.scorpio.mylib.Routers.KEY_RAW_URL;
}
