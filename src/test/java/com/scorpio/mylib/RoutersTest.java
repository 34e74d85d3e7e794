/*
 * Tests both ways of starting a route: the withPath/withBundle/withContext/navigate builder, and
 * the url/context/go builder. Each check pops the started Intent from the application's
 * Robolectric shadow. Route query values arrive as typed extras, and bundle extras are merged into
 * the same Intent. Web links map to a native tab, an ACTION_VIEW handoff, the login screen with a
 * redirect, or the web container that loads the link. An unknown key and a null url start nothing.
 */
package com.scorpio.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.user.view.LoginActivity;
import com.ch999.jiujibase.route.WebExtrasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch999.app.UI.View.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routeKeyAndAppLinkOpenTheDeclaringActivityWithTypedExtras() {
        Bundle extras = new Bundle();
        extras.putString("openCamera", "openCamera");
        // The "?index=4" query arrives as an int extra: getIntExtra returns 4, not its -1 default.
        new Routers.Router.RouterBuilder().withPath(RoutePaths.HOME + "?index=4").withBundle(extras).withContext(app).navigate();
        // getNextStartedActivity removes the Intent it returns, so each started activity is
        // checked once and later checks see only newer starts.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("index", -1));
        assertEquals("openCamera", started.getStringExtra("openCamera"));

        // Even with a null context, the app-scheme link starts an activity, and its index=2 is
        // read back as an int.
        new Routers.Router.RouterBuilder().url("shopapp://app/native/main?index=2").context(null).go();
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void linksOpenTheirNativeScreenTheDownloaderOrTheLoginPage() {
        // These links are opened from a live MainActivity, but the started Intents are still read
        // from the application's shadow.
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Routers.Router.RouterBuilder().url("https://m.shop.example/member").context(from).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("index", -1));

        new Routers.Router.RouterBuilder().url("https://www.shop.example/download-app/download").context(from).go();
        started = shadowOf(app).getNextStartedActivity();
        // The download link is not opened in the app; it goes out as ACTION_VIEW with the
        // unchanged link as its data.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.shop.example/download-app/download", started.getDataString());

        new Routers.Router.RouterBuilder().url("https://m.shop.example/member/favorite").context(from).go();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The redirect holds the whole original link percent-encoded, with ":" as %3A and "/" as
        // %2F.
        assertEquals("https%3A%2F%2Fm.shop.example%2Fmember%2Ffavorite", started.getStringExtra("redirect"));
    }

    @Test
    public void unknownWebLinkOpensThePageContainerAndUnknownKeyNothing() {
        new Routers.Router.RouterBuilder().url("https://m.shop.example/topic/1.html?a=b").context(app).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebExtrasActivity.class.getName(), started.getComponent().getClassName());
        WebExtrasActivity page = Robolectric.buildActivity(WebExtrasActivity.class, started).setup().get();
        // The WebView is expected as the first child of the content root. Its shadow records the
        // last URL loaded, which must include the query string.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://m.shop.example/topic/1.html?a=b", shadowOf(webView).getLastLoadedUrl());

        new Routers.Router.RouterBuilder().url("noSuchScreen").context(app).go();
        new Routers.Router.RouterBuilder().url(null).context(app).go();
        // The queue was emptied above, so null here means neither the unmatched key nor the null
        // url started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
