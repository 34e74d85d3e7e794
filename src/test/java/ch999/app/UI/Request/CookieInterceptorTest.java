/*
 * Sends two GETs through HttpRequest to ShopBackend after storing a token, a city and a UUID in
 * ConfigPrefs and two cookies for .shop.example, then compares the headers each request arrived
 * with.
 */
package ch999.app.UI.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.product.Backend;
import com.ch999.util.CookieTools;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;
import config.ConfigPrefs;

/**
 * The client the Application sets up sends CookieInterceptor's headers, with the location
 * cookies only to the addresses that may have them.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieInterceptorTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void headersReachTheServerAndLocationCookiesOnlyTheAllowedAddresses() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // These are the values the headers below are expected to carry.
        ConfigPrefs.putString("Authorization", "token-1");
        ConfigPrefs.putString("City", "530102");
        ConfigPrefs.putString("UUID", "ABC-DEF");
        CookieTools.setCookie(RuntimeEnvironment.getApplication(), ".shop.example", "cityid=530102");
        CookieTools.setCookie(RuntimeEnvironment.getApplication(), ".shop.example", "latitude=25.04");

        // No callback is given; only the request the backend recorded matters.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "position/city/v1").build().execute(null);
        // takeRequest is called after each send, so the two recordings are kept apart in order.
        ShopBackend.Recorded allowed = ShopBackend.takeRequest();
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "floors/v3").build().execute(null);
        ShopBackend.Recorded other = ShopBackend.takeRequest();

        assertEquals("token-1", allowed.header("Authorization"));
        // The one stored token is sent both as Authorization and as token.
        assertEquals("token-1", allowed.header("token"));
        assertEquals("530102", allowed.header("City"));
        // The UUID arrives lower-cased: ABC-DEF is stored and abc-def is expected.
        assertEquals("abc-def", allowed.header("UUID"));
        assertTrue(allowed.header("Platform").startsWith("Android/"));
        // latitude reaches position/city/v1 but not floors/v3, while cityid reaches both.
        assertTrue(allowed.header("Cookie").contains("latitude=25.04"));
        assertTrue(other.header("Cookie").contains("cityid=530102"));
        assertFalse(other.header("Cookie").contains("latitude"));
    }
}
