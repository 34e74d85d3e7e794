/*
 * Builds every server address from one host constant, so changing HOST moves them all. There are
 * two families of getters. The host getters return HOST itself, and the API getters return HOST
 * plus /web/api/; within a family each returns the same string. The handler URLs are full
 * endpoints, some static final and some plain static fields that can be reassigned at run time.
 */
package com.ch999.jiujibase.config;

/**
 * Addresses of the shop's servers. Paths are appended to getBaseUrl() (which ends in "/"); the
 * host forms have no trailing "/". HttpRequest can send all of them to another origin (see
 * HttpRequest.BACKEND_PROPERTY).
 */
public class ApiConfig {
    private static final String HOST = "https://m.shop.example";
    private static final String API = HOST + "/web/api/";

    public static final String API_URL = HOST + "/app/3_0/UserHandler.ashx";
    public static final String PAY_API_URL = HOST + "/app/3_0/PayHandler.ashx";
    public static final String GIFT_URL = HOST + "/app/3_0/ProductHandler.ashx";
    public static final String SHOP_LIST_URL = HOST + "/app/3_0/AreaHandler.ashx";
    public static final String SHOP_API_URL = SHOP_LIST_URL;
    public static final String NEWS_URL = HOST + "/app/3_0/NewsHandler.ashx";
    public static final String MY_RUSH_BUY = HOST + "/member/rush";
    /**
     * These non-final fields are set once at class load; legacyApiUrl copies commonHandlerUrl's
     * value then, so reassigning commonHandlerUrl later leaves legacyApiUrl unchanged.
     */
    public static String commonHandlerUrl = HOST + "/app/3_0/CommonHandler.ashx";
    public static String topicHandlerUrl = HOST + "/app/3_0/TopicHandler.ashx";
    public static String hotCityUrl = HOST + "/app/3_0/AreaHandler.ashx?act=hotCity";
    public static String contactsHandlerUrl = HOST + "/app/2_0/UserCenter.aspx";
    public static String legacyApiUrl = commonHandlerUrl;

    public static String getHost() {
        return HOST;
    }

    public static String getHostUrl() {
        return HOST;
    }

    public static String baseUrl() {
        return HOST;
    }

    public static String getWebUrl() {
        return HOST;
    }

    public static String getWebHost() {
        return HOST;
    }

    public static String getWebBaseUrl() {
        return HOST;
    }

    public static String getImUrl() {
        return HOST;
    }

    public static String getImBaseUrl() {
        return HOST;
    }

    public static String getCloudApiBaseUrl() {
        return HOST;
    }

    public static String getBaseUrl() {
        return API;
    }

    public static String getApiUrl() {
        return API;
    }

    public static String getApiBaseUrl() {
        return API;
    }

    public static String getApiHost() {
        return API;
    }

    public static String getProductBaseUrl() {
        return API;
    }

    public static String getMoreTwoHourUrl() {
        return API + "cityService/cityByLocation/v1";
    }
}
