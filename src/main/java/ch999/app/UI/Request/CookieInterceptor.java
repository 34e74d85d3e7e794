/*
 * Adds shared headers to each OkHttp request that passes through it. These are the stored cookie,
 * with latitude and longitude entries removed unless the URL matches a whitelist, plus city,
 * platform, credential, UUID, optional device and SDK version headers read from preferences. The
 * whitelist is a static field shared by all instances. saveReportConfig fills it from the server
 * config and saves it as JSON, and getReportAddresses restores it lazily from preferences or falls
 * back to a built-in list.
 */
package ch999.app.UI.Request;

import android.content.Context;
import android.os.Build;

import ch999.app.UI.Model.Bean.CookieReportConfigBean;

import com.blankj.utilcode.util.DeviceUtils;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.DeviceInfoHelper;
import com.ch999.util.CookieTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scorpio.mylib.Tools.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import config.ConfigPrefs;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头信息拦截器 —— 向 OkHttp 请求注入标准化请求头。
 * Cookie 会过滤定位坐标参数（仅白名单接口保留坐标信息）。
 */
public class CookieInterceptor implements Interceptor {

    /**
     * Null until saveReportConfig runs or a preference read succeeds. The built-in default is
     * never cached here, so lookups keep re-reading preferences until one of those happens.
     */
    private static List<String> reportAddresses;

    private Context context;

    public CookieInterceptor(Context context) {
        this.context = context;
    }

    private String readCookie() {
        String cookie = "";
        try {
            // A runtime exception from the cookie store is sent to crash reporting and an empty
            // string is returned, which makes intercept skip the Cookie header.
            cookie = CookieTools.getCookie(context, ".shop.example");
        } catch (RuntimeException e) {
            CrashReport.postCatchedException(e);
        }
        return cookie;
    }

    /**
     * 获取允许上报 Cookie 中定位参数的地址名单。
     * 白名单来源：
     * 1. 本地持久化配置 gsp_report_config
     * 2. 内置默认名单（不缓存）
     */
    private static List<String> getReportAddresses() {
        List<String> addresses = reportAddresses;
        if (addresses == null) {
            String config = ConfigPrefs.getString("gsp_report_config", "");
            if (!StringUtils.isEmpty(config)) {
                try {
                    // If parsing throws, control falls through to the built-in list below and the
                    // cache stays unset.
                    reportAddresses = new Gson().fromJson(config, new TypeToken<List<String>>() {
                    }.getType());
                    return reportAddresses;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Entries are substrings matched anywhere in the URL by isReportedAddress, not
            // anchored path prefixes. Arrays.asList returns a fixed-size list.
            addresses = Arrays.asList(new String[]{
                    "/web/api/position/",
                    "/web/api/cityService/nearStore/",
                    "/web/api/area/getShopDetail/",
                    "/w" +
                            "eb/api/order/confirm/cart",
                    "/w" +
                            "eb/api/order/confirm/rush",
                    "/w" +
                            "eb/api/order/confirm/tradeIn",
                    "/w" +
                            "eb/api/order/confirm/accessories",
                    "/w" +
                            "eb/api/order/confirm/integral",
                    "/w" +
                            "eb/api/order/confirm/bargain",
                    "/w" +
                            "eb/api/order/confirm/group",
                    "/w" +
                            "eb/api/order/confirm/depositNew",
                    "/w" +
                            "eb/api/order/confirm/ccb",
                    "/w" +
                            "eb/api/order/confirm/asyncData/",
                    "/w" +
                            "eb/api/member/getOneAddress",
                    "/web/api/nc/products/getDetailNotCache/",
                    "/web/api/cc/products/productCityDetail/",
                    "/web/api/cc/products/detailIntroduction/",
            });
        }
        return addresses;
    }

    private String getDeviceModel() {
        String device = Build.MODEL;
        // The pattern removes every whitespace character, so "Pixel 7 Pro" becomes "Pixel7Pro". A
        // null MODEL yields an empty string.
        if (device != null) device = device.trim().replaceAll("\\s*", "");
        else device = "";
        return device;
    }

    /**
     * 判断请求 URL 是否在允许上报定位的名单中
     */
    private boolean isReportedAddress(String requestUrl) {
        List<String> address = getReportAddresses();
        if (address != null) {
            for (String addressItem : address) {
                // Empty entries are skipped because an empty string is contained in every URL and
                // would match all requests. The check runs against the full URL, including the
                // query string.
                if (!StringUtils.isEmpty(addressItem)
                        && requestUrl.contains(addressItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String stripLocationParams(String cookie, String requestUrl) {
        if (isReportedAddress(requestUrl)) {
            return cookie;
        }
        // Each pattern removes the key, an optional signed decimal or empty value, and one
        // trailing semicolon. For example, "a=1;latitude=30.5;b=2" becomes "a=1;b=2", and
        // "latitude=;" is removed too.
        String latPattern = "latitude=(([-+]?[0-9]*\\.?[0-9]+)|);?";
        String lngPattern = "longitude=(([-+]?[0-9]*\\.?[0-9]+)|);?";
        return cookie.replaceAll(latPattern, "").replaceAll(lngPattern, "");
    }

    /**
     * 保存 Cookie 上报配置并持久化到本地
     */
    public static void saveReportConfig(CookieReportConfigBean bean) {
        try {
            // The new list replaces the cached one before it is persisted. An exception, such as
            // from a null bean, is only printed.
            reportAddresses = bean.getAddressReport();
            ConfigPrefs.putString("gsp_report_config", new Gson().toJson(reportAddresses));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends rather than replaces, so values already on the request under these
        // names are sent alongside the new ones.
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Cookie 过滤与清理
        String cookie = readCookie();
        if (!StringUtils.isEmpty(cookie)) {
            String filteredCookie = stripLocationParams(cookie, chain.request().url().url().toString());
            requestBuilder.addHeader("Cookie", filteredCookie);
        }
        // 城市标识
        requestBuilder.addHeader("City", ConfigPrefs.getString("City", ""));
        // 客户端来源标识
        requestBuilder.addHeader("Platform", "Android/" + AppPrefs.getPlatformVersion(context));
        // 访问凭证
        requestBuilder.addHeader("Authorization", ConfigPrefs.getString("Authorization", ""));
        // The same stored credential is sent under both the Authorization and token names. If it
        // is unset, both go out as empty strings.
        requestBuilder.addHeader("token", ConfigPrefs.getString("Authorization", ""));
        // 设备唯一标识
        requestBuilder.addHeader("UUID", ConfigPrefs.getString("UUID", "").toLowerCase());
        // 设备厂商与型号
        if (DeviceInfoHelper.canReportDevice()) {
            // Sent only when DeviceInfoHelper allows it, combining the manufacturer with the
            // whitespace-free model.
            requestBuilder.addHeader("Device", Build.MANUFACTURER + " " + getDeviceModel());
        }
        // SVersion 请求头
        requestBuilder.addHeader("SVersion", "Android/" + DeviceUtils.getSDKVersionName());
        // 继续执行请求
        return chain.proceed(requestBuilder.build());
    }
}
