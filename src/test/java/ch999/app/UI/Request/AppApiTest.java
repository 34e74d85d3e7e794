/*
 * Drives AppApi's calls against ShopBackend. setUp starts the backend and points HttpRequest at it
 * through a system property. Each test makes one call, checks the recorded request, then waits in
 * await for the answer. Both kinds of callback write their outcome into result, and the
 * DataResponse one also records the looper it ran on, so the splash test can check delivery on the
 * main thread.
 */
package ch999.app.UI.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ch999.app.UI.Model.Bean.CookieReportConfigBean;
import ch999.app.UI.Model.Bean.SplashDataBean;

import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.product.Backend;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.http.iface.DataResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.ShopBackend;
import okhttp3.Call;

/**
 * AppApi's calls, sent as the app sends them, come back from the backend stand-in parsed, on the
 * main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the parsed bean, the raw string or the failure; await stops polling once it is
     * non-null.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Looper> looper = new AtomicReference<>();

    @Before
    public void setUp() {
        // Points HttpRequest at the origin that start() returns; reset() clears what earlier tests
        // left behind.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
    }

    @Test
    public void splashDataComesBackAsItsBean() throws Exception {
        new AppApi().fetchSplashData(app, dataResponse());
        // takeRequest returns the recorded request, so its query or body is checked before the
        // answer is awaited.
        assertTrue(ShopBackend.takeRequest().query.startsWith("screenSize="));
        SplashDataBean bean = (SplashDataBean) await();
        assertEquals("https://img.shop.example/splash/boot.png", bean.getImg());
        assertEquals(3, bean.getCountDown());
        assertSame(Looper.getMainLooper(), looper.get());
    }

    @Test
    public void cookieConfigComesBackAsItsBean() {
        new AppApi().fetchCookieConfig(app, new ApiResponseValidator<CookieReportConfigBean>(app) {
            @Override
            public void onSucc(CookieReportConfigBean bean, String extraData, String extraMsg, int code) {
                result.set(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is stored as the exception itself, so the cast after await fails
                // rather than the test waiting out the poll.
                result.set(e);
            }
        });
        CookieReportConfigBean bean = (CookieReportConfigBean) await();
        assertEquals("/web/api/position/", bean.getAddressReport().get(0));
    }

    @Test
    public void contactsUploadHandsOnTheRawAnswer() throws Exception {
        AppApi.saveContacts("[{\"name\":\"a\"}]", dataResponse());
        assertTrue(ShopBackend.takeRequest().body.contains("act=SaveTXL"));
        // trim() drops surrounding whitespace, so only the answer's JSON text is compared.
        assertEquals("{\"stats\":1,\"msg\":\"\",\"data\":\"\"}", ((String) await()).trim());
    }

    private DataResponse dataResponse() {
        return new DataResponse() {
            @Override
            public void onSucc(Object response) {
                looper.set(Looper.myLooper());
                result.set(response);
            }

            @Override
            public void onFail(String error) {
                // The error becomes the result too; the caller's cast then throws
                // ClassCastException and the test fails.
                result.set(new AssertionError(error));
            }
        };
    }

    /**
     * Polls up to 750 times, 20 ms apart (about 15 s), idling the main looper each time so
     * callbacks posted there run; on timeout it returns null.
     */
    private Object await() {
        try {
            for (int i = 0; i < 750 && result.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return result.get();
    }
}
