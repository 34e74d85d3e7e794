/*
 * Builds the route table once, on the first resolve, by scanning the manifest's activities; it is
 * kept in a static field for the rest of the process. resolve matches a link against that table.
 * RouterBuilder.go picks a starting Context, first offers the link to UrlRouteUtil, and otherwise
 * resolves it and starts the Intent. The static routingLink flag is shared between go calls, so a
 * go made while UrlRouteUtil is handling a link skips UrlRouteUtil and resolves directly.
 */
package com.scorpio.mylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.jiujibase.util.UrlRouteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.annotation.ParamTransfer;

/**
 * The app's router. Each Activity of the manifest that carries @ParamTransfer is opened by the
 * patterns it declares (route keys such as "productDetail", "app/native/…" paths and web
 * addresses, with ":name" placeholders); placeholders and query parameters become extras of the
 * types the annotation declares (strings otherwise). "shopapp://" links name a route after the
 * scheme. Web addresses that no screen answers open the web page container. Before that, each
 * link goes through UrlRouteUtil: links that need a login open the login page while logged out,
 * and the links it maps to native screens or downloads open there.
 */
public class Routers {

    private static final String TAG = "Router";
    private static final String APP_SCHEME = "shopapp://";

    /**
     * Extra under which an opened screen finds the link that opened it; the uploads read it as
     * their referrer.
     */
    public static final String KEY_RAW_URL = com.ch999.upload.library.UploadUtils.KEY_RAW_URL;

    /**
     * Null until the first resolve; after that, the same list is returned without rescanning.
     */
    private static List<Route> routes;
    /** Set while UrlRouteUtil routes a link, so the routes it opens go straight to their screens. */
    private static boolean routingLink;

    /**
     * One entry per declared pattern, so an activity with three patterns gives three Routes that
     * share one ParamTransfer.
     */
    private static final class Route {
        final String pattern;
        final Class<?> activity;
        final ParamTransfer params;

        Route(String pattern, Class<?> activity, ParamTransfer params) {
            this.pattern = pattern;
            this.activity = activity;
            this.params = params;
        }
    }

    /**
     * The Intent that opens the screen the url names, with the url's parameters as extras; a web
     * address that no screen answers opens the web page container. Null when nothing answers.
     */
    public static Intent resolve(Context context, String url) {
        // An empty or null url returns before the route table is built.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url;
        // Only the path before the first '?' or '#' is matched: "app/native/item/5?x=1#top"
        // matches as "app/native/item/5".
        int end = indexOfAny(path, '?', '#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        // Candidates are tried in order, each against every route in manifest order. The first
        // route that matches the earliest candidate wins, even if a later candidate would match an
        // earlier route.
        List<String> candidates = new ArrayList<>();
        candidates.add(path);
        if (path.startsWith(APP_SCHEME)) {
            candidates.add(path.substring(APP_SCHEME.length()));
            candidates.add("https://" + path.substring(APP_SCHEME.length()));
        }
        for (String candidate : candidates) {
            for (Route route : routes(context)) {
                Map<String, String> values = match(route.pattern, candidate);
                if (values != null) {
                    // The query is read from the full url and put after the placeholder values, so
                    // a query name equal to a placeholder name overrides it. Opaque URIs are
                    // skipped because they have no query to read.
                    Uri uri = Uri.parse(url);
                    if (uri.isHierarchical()) {
                        for (String name : uri.getQueryParameterNames()) {
                            // For a repeated query name, getQueryParameter gives only the first
                            // value.
                            values.put(name, uri.getQueryParameter(name));
                        }
                    }
                    Intent intent = new Intent(context, route.activity);
                    Bundle extras = new Bundle();
                    for (Map.Entry<String, String> value : values.entrySet()) {
                        putTyped(extras, route.params, value.getKey(), value.getValue());
                    }
                    // Put after the link's params, so a param with this same name is overwritten
                    // by the raw url.
                    extras.putString(KEY_RAW_URL, url);
                    intent.putExtras(extras);
                    return intent;
                }
            }
        }
        // Only http and https links fall back to the web container; an unmatched shopapp link
        // gives null.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return new Intent(context, WebExtrasActivity.class)
                    .putExtra(WebExtrasActivity.EXTRA_URL, url)
                    .putExtra(KEY_RAW_URL, url);
        }
        return null;
    }

    /**
     * Synchronized so two first calls cannot both scan and both assign the table.
     */
    private static synchronized List<Route> routes(Context context) {
        if (routes == null) {
            List<Route> found = new ArrayList<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                // A package that reports no activities gives an empty table.
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    try {
                        // Loads the class without running its static initializers; a class that
                        // fails to load is skipped with a warning.
                        Class<?> activity = Class.forName(info.name, false, context.getClassLoader());
                        ParamTransfer params = activity.getAnnotation(ParamTransfer.class);
                        if (params != null) {
                            for (String pattern : params.value()) {
                                found.add(new Route(pattern, activity, params));
                            }
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        Log.w(TAG, "no class for " + info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, e);
            }
            // Stored even when empty, for example after NameNotFoundException, so a failed scan is
            // not retried.
            routes = found;
        }
        return routes;
    }

    /**
     * Compares segment by segment after dropping one trailing slash, and the segment counts must
     * be equal. A ":name" segment captures the decoded text of a non-empty segment, and any other
     * segment must be equal. Pattern "product/:id" with "product/12/" gives {id=12}; with
     * "product//" it gives null, because ":id" meets an empty segment and fails the equality test.
     */
    private static Map<String, String> match(String pattern, String path) {
        // The -1 limit keeps trailing empty segments, so "a/b/" (after trimming "a/b//") still
        // counts three segments.
        String[] want = trimSlash(pattern).split("/", -1);
        String[] got = trimSlash(path).split("/", -1);
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith(":") && !got[i].isEmpty()) {
                // Uri.decode turns "a%20b" into "a b" before it becomes an extra.
                values.put(want[i].substring(1), Uri.decode(got[i]));
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return values;
    }

    /**
     * The declared lists are checked in a fixed order: int, long, short, byte, char, float,
     * double, boolean. The first list naming the key decides the type. If a number fails to parse,
     * the value is stored as a string, so intParams {"id"} with "abc" gives a string extra. A
     * declared char longer than one character goes on to the later lists. Boolean.parseBoolean
     * gives false for any text but "true" in any letter case.
     */
    private static void putTyped(Bundle extras, ParamTransfer params, String key, String value) {
        try {
            if (declares(params.intParams(), key)) {
                extras.putInt(key, Integer.parseInt(value));
            } else if (declares(params.longParams(), key)) {
                extras.putLong(key, Long.parseLong(value));
            } else if (declares(params.shortParams(), key)) {
                extras.putShort(key, Short.parseShort(value));
            } else if (declares(params.byteParams(), key)) {
                extras.putByte(key, Byte.parseByte(value));
            } else if (declares(params.charParams(), key) && value.length() == 1) {
                extras.putChar(key, value.charAt(0));
            } else if (declares(params.floatParams(), key)) {
                extras.putFloat(key, Float.parseFloat(value));
            } else if (declares(params.doubleParams(), key)) {
                extras.putDouble(key, Double.parseDouble(value));
            } else if (declares(params.booleanParams(), key)) {
                extras.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                extras.putString(key, value);
            }
        } catch (NumberFormatException e) {
            extras.putString(key, value);
        }
    }

    private static boolean declares(String[] names, String key) {
        return Arrays.asList(names).contains(key);
    }

    private static String trimSlash(String path) {
        // Removes at most one slash: "a//" becomes "a/".
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * Gives the earlier position of either character, or -1 when neither occurs: "x#y?z" gives 1.
     */
    private static int indexOfAny(String text, char first, char second) {
        int a = text.indexOf(first);
        int b = text.indexOf(second);
        return a < 0 ? b : (b < 0 ? a : Math.min(a, b));
    }

    public static class Router {

        /**
         * Opens a screen: target (url/path), where from (context, or activity with requestCode for
         * a result), extras (bundle), then go(). A null or empty target opens nothing; a null
         * context opens from the top Activity.
         */
        public static class RouterBuilder {
            private String url;
            private Context context;
            private Activity activity;
            /**
             * With an activity set but no requestCode, -1 is passed, and Android returns no result
             * for a negative code.
             */
            private int requestCode = -1;
            private Bundle bundle;

            public RouterBuilder url(String url) {
                this.url = url;
                return this;
            }

            public RouterBuilder setUrl(String url) {
                return url(url);
            }

            public RouterBuilder path(String path) {
                return url(path);
            }

            public RouterBuilder withPath(String path) {
                return url(path);
            }

            public RouterBuilder setPath(String path) {
                return url(path);
            }

            public RouterBuilder context(Context context) {
                this.context = context;
                return this;
            }

            public RouterBuilder setContext(Context context) {
                return context(context);
            }

            public RouterBuilder withContext(Context context) {
                return context(context);
            }

            public RouterBuilder from(Context context) {
                return context(context);
            }

            public RouterBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            public RouterBuilder requestCode(int requestCode) {
                this.requestCode = requestCode;
                return this;
            }

            public RouterBuilder bundle(Bundle bundle) {
                this.bundle = bundle;
                return this;
            }

            public RouterBuilder setBundle(Bundle bundle) {
                return bundle(bundle);
            }

            public RouterBuilder withBundle(Bundle bundle) {
                return bundle(bundle);
            }

            public RouterBuilder extras(Bundle bundle) {
                return bundle(bundle);
            }

            public RouterBuilder params(Bundle bundle) {
                return bundle(bundle);
            }

            public void go() {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // An activity given through activity() takes precedence over context(). Without
                // either, the top Activity is used, and then the application.
                Context from = activity != null ? activity : context;
                if (from == null) {
                    from = ActivityUtils.getTopActivity();
                }
                if (from == null) {
                    from = Utils.getApp();
                }
                // The flag is set while UrlRouteUtil runs. A go it triggers skips this block and
                // resolves directly instead of handing the link back. finally clears the flag even
                // if routing throws.
                if (!routingLink) {
                    routingLink = true;
                    try {
                        // When either call reports the link handled, nothing more happens here;
                        // this builder's bundle and requestCode are not used on that path.
                        if (UrlRouteUtil.redirectToLoginIfNeeded(from, url) || UrlRouteUtil.routeUrl(from, url, true)) {
                            return;
                        }
                    } finally {
                        routingLink = false;
                    }
                }
                Intent intent = resolve(from, url);
                if (intent == null) {
                    Log.w(TAG, "no screen answers " + url);
                    return;
                }
                if (bundle != null) {
                    // Added after the link's extras, so a bundle key equal to a link parameter or
                    // to KEY_RAW_URL replaces it.
                    intent.putExtras(bundle);
                }
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    if (!(from instanceof Activity)) {
                        // Starting an Activity from a non-Activity context such as the application
                        // requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    from.startActivity(intent);
                }
            }

            /**
             * navigate, start and open are aliases of go.
             */
            public void navigate() {
                go();
            }

            public void start() {
                go();
            }

            public void open() {
                go();
            }
        }
    }
}
