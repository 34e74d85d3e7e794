package com.ch999.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Cookies of a domain (e.g. ".shop.example"), kept in the system CookieManager so web pages and
 * the HTTP layer (CookieInterceptor) share them.
 */
public class CookieTools {

    /** All cookies of the domain as "a=1; b=2", or "". */
    public static String getCookie(Context context, String domain) {
        String cookie = CookieManager.getInstance().getCookie(urlOf(domain));
        return cookie == null ? "" : cookie;
    }

    /** Sets one "name=value" cookie for the domain and its subdomains. */
    public static void setCookie(Context context, String domain, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(urlOf(domain), cookie + "; domain=" + domain + "; path=/");
        manager.flush();
    }

    private static String urlOf(String domain) {
        return "https://" + (domain.startsWith(".") ? domain.substring(1) : domain);
    }
}
