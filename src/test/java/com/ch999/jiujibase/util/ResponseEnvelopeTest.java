/*
 * Each test sets the body ShopBackend returns for PATH, sends one GET through HttpRequest and
 * reads what the callback received from an AtomicReference. validatorError and jsonResult run that
 * round trip for the two callback kinds and return the error message, the parsed bean or the
 * exception. Polling in get stops at a result or at a shown dialog, which is how the 1004 case can
 * end with no callback at all.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import ch999.app.UI.Model.Bean.CookieReportConfigBean;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.product.Backend;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.Callback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import backend.ShopBackend;
import config.ConfigPrefs;
import okhttp3.Call;

/**
 * The envelope rules of ApiResponseValidator and JsonResultCallback decide what reaches the
 * caller of a request answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * The path is used alone when setting answers and joined to ApiConfig.getHost when sending.
     */
    private static final String PATH = "/web/api/test/envelope/v1";
    private Activity activity;

    @Before
    public void setUp() {
        // The backend address goes into the property HttpRequest reads, before any request is
        // built.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // The activity is handed to each callback, and the code 1000 test reads the login screen
        // it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void successParsesTheDataIntoTheNamedTypeOnTheMainThread() {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        get(ApiConfig.getBaseUrl() + "app/commonConfig/interfaceList/v1", new ApiResponseValidator<CookieReportConfigBean>(activity) {
            @Override
            public void onSucc(CookieReportConfigBean bean, String extraData, String extraMsg, int code) {
                looper.set(Looper.myLooper());
                result.set(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e);
            }
        }, result);
        // No answer is set for this path, so the bean comes from whatever body ShopBackend returns
        // for it.
        assertEquals("nc/products/search/v3", ((CookieReportConfigBean) result.get()).getSearchUrl());
        // onSucc recorded its looper, so this proves delivery on the main thread through the idled
        // looper.
        assertSame(Looper.getMainLooper(), looper.get());
    }

    @Test
    public void errorCodesAndBadBodiesReachOnErrorWithTheirMessage() {
        // userMsg is empty here, so the message onError receives comes from msg.
        ShopBackend.answer(PATH, "{\"code\":5,\"msg\":\"库存不足\",\"userMsg\":\"\"}");
        assertEquals("库存不足", validatorError());
        ShopBackend.answer(PATH, "<html>busy</html>");
        // A body that is not JSON yields a fixed parse error text instead of the body itself.
        assertEquals("数据解析出错，请稍后再试", validatorError());
        ShopBackend.answer(PATH, "{\"state\":0,\"msg\":\"验证码错误\"}");
        // JsonResultCallback reads a state field rather than code, and for state 0 it passes msg
        // as the exception's message.
        assertEquals("验证码错误", ((Exception) jsonResult()).getMessage());
    }

    @Test
    public void code1000LogsOutAndOpensLogin() {
        // A user id is stored first so that there is a login for code 1000 to end.
        ConfigPrefs.putString("userId", "42");
        ShopBackend.answer(PATH, "{\"code\":1000,\"msg\":\"expired\"}");
        assertEquals("鉴别失败，需要重新登录", validatorError());
        assertFalse(AppPrefs.isLogin());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void code1004ShowsTheServersDialogAndStopsSilently() {
        ShopBackend.answer(PATH, "{\"code\":1004,\"dialog\":{\"title\":\"限购\",\"message\":\"每人限购1件\"}}");
        // Null means neither callback ran; get stopped polling only because the dialog appeared.
        assertNull(validatorError());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("每人限购1件", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void jsonResultCallbackTakesTheWholeBodyOnItsSuccessCodes() {
        String body = "{\"code\":2001,\"msg\":\"ok\",\"data\":\"x\"}";
        ShopBackend.answer(PATH, body);
        // On this code the callback receives the whole raw body, not just its data field.
        assertEquals(body, jsonResult());
    }

    /** The message onError got, or null when neither onSucc nor onError was called. */
    private String validatorError() {
        AtomicReference<Object> result = new AtomicReference<>();
        get(ApiConfig.getHost() + PATH, new ApiResponseValidator<String>(activity) {
            @Override
            public void onSucc(String bean, String extraData, String extraMsg, int code) {
                result.set(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e.getMessage());
            }
        }, result);
        // Either path stores a String, either the bean or the error's message, so the cast holds.
        return (String) result.get();
    }

    private Object jsonResult() {
        // Returns Object because onSucc stores the body while onError stores the exception itself.
        AtomicReference<Object> result = new AtomicReference<>();
        get(ApiConfig.getHost() + PATH, new JsonResultCallback<String>(activity, new DefaultResultParser()) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
                result.set(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e);
            }
        }, result);
        return result.get();
    }

    /** Sends a GET and runs the main looper until the callback answered or a dialog shows. */
    private static void get(String url, Callback<?> callback, AtomicReference<Object> result) {
        // With caching off every call reaches ShopBackend, which the next line needs in order to
        // take a request.
        new HttpRequest().get().url(url).setCacheEnabled(false).build().execute(callback);
        try {
            assertNotNull(ShopBackend.takeRequest());
            // At most 750 rounds of 20 ms, about 15 s; a stored result or any shown dialog ends
            // the wait early.
            for (int i = 0; i < 750 && result.get() == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            // Wrapping the interruption as an AssertionError fails the test without callers having
            // to declare the exception.
            throw new AssertionError(e);
        }
    }
}
