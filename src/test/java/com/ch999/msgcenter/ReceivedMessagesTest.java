/*
 * Robolectric tests of the message centre, run against the ShopBackend stub. Before each test the
 * stub starts, its address goes into the "shop.backend" system property, and it is reset; after
 * each test the backend is settled. The UI test opens the centre by its route and picks the first
 * type row. It then pages through the replies, recovering from a failed page, sends a reply from
 * the dialog and closes back to the centre. The other two tests call the view model and the
 * response callback directly, with no activity.
 */
package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.msgcenter.view.NewMsgCenterActivity;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.MutableLiveData;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.msgcenter.model.request.MsgResponseCallback;
import com.ch999.msgcenter.viewmodel.ReceivedMessageListViewModel;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class ReceivedMessagesTest {
    @After
    public void settle() throws Exception {
        // Runs after every test, including failed ones, so that work the test left in flight is
        // settled before the next one starts.
        Backend.settle();
    }

    /**
     * The application context is used both to route into the centre and to let the view model and
     * callback reach the stub.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The property is set in every setUp because the stub's address is read from it when
        // requests are built; reset drops any answer an earlier test overrode.
        System.setProperty("shop.backend", ShopBackend.start());
        ShopBackend.reset();
    }

    /**
     * Polls up to 1500 times with a 10 ms sleep, about 15 s, idling the main looper each time so
     * posted LiveData values are delivered; returns null if no value arrived, and turns an
     * interrupt into a test failure.
     */
    private static <T> BaseObserverData<T> await(MutableLiveData<BaseObserverData<T>> data) {
        for (int i = 0; i < 1500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return data.getValue();
    }

    /**
     * Same bound and pacing as await, but it returns quietly on timeout, so each caller asserts
     * the condition itself afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** An upward drag at the list's end, as a finger makes it. */
    private static void pullUp(View layout) {
        // All three events share one down time; the finger moves from y=500 to y=100 at x=100, a
        // 400 px upward drag, with event times 10 ms apart.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void theCentresRepliesRowListsTheRepliesAndARepliesShowsTheServersAnswer() throws Exception {
        // The router starts the centre from the application, so the intent it started is taken
        // back from the shadow application and built with Robolectric.
        new Routers.Router.RouterBuilder().url("msgCenter").context(app).navigate();
        NewMsgCenterActivity activity = Robolectric.buildActivity(NewMsgCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView types = activity.findViewById(R.id.msg_type_list_view);
        // The type list holds two rows once the server's types are in; the first one is tapped.
        waitFor(() -> types.getChildCount() == 2);
        types.getChildAt(0).performClick();
        // Idling lets the click's posted work run before the replies list is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView replies = activity.findViewById(R.id.msg_mixture_recycler_view);
        waitFor(() -> replies.getAdapter() != null && replies.getChildCount() == 2);
        assertEquals(2, replies.getChildCount());
        // Requests are taken in the order the stub recorded them, so earlier ones are skipped
        // until the first tab's request appears.
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        // the two tabs ask at once: the first tab's request
        while (!"/web/api/user/msgCenter/v1".equals(request.path) || !request.query.endsWith("subType=1")) {
            request = ShopBackend.takeRequest();
        }
        // The exact query checks both the values and their order: type 6, page 1, sub-type 1.
        assertEquals("type=6&page=1&subType=1", request.query);

        // a next page that failed is asked for again
        ShopBackend.answer("/web/api/user/msgCenter/v1", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        pullUp((View) replies.getParent());
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Reset brings back the stub's normal answer, and the second pull must ask for page 2
        // again, so the failed page did not advance the page counter.
        ShopBackend.reset();
        pullUp((View) replies.getParent());
        assertEquals("type=6&page=2&subType=1", ShopBackend.takeRequest().query);
        // Four items: the two rows of page 1 plus the two of page 2.
        waitFor(() -> replies.getAdapter().getItemCount() == 4);
        assertEquals(4, replies.getAdapter().getItemCount());

        replies.getChildAt(0).findViewById(R.id.rb_replay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 发送 waits for some text.
        assertFalse(dialog.findViewById(R.id.tv_replay).isEnabled());
        ((TextView) dialog.findViewById(R.id.input)).setText("谢谢");
        // The send button is enabled only after the typed text is seen, so the test waits for it
        // before clicking.
        waitFor(() -> dialog.findViewById(R.id.tv_replay).isEnabled());
        assertTrue(dialog.findViewById(R.id.tv_replay).isEnabled());
        dialog.findViewById(R.id.tv_replay).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // the page's title bar: its back returns to the centre
        activity.findViewById(R.id.iv_close).performClick();
        // After the close click is processed, the centre's type list must be visible again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.msg_type_list_view).isShown());
    }

    @Test
    public void aLikeThatFailsIsReportedAsAFailure() {
        // Answers the like endpoint with a failure envelope, code 5001, instead of the stub's
        // default.
        ShopBackend.answer("/web/api/askEveryone/liked/v2", "{\"code\":5001,\"userMsg\":\"已经点过赞了\"}");
        ReceivedMessageListViewModel viewModel = new ReceivedMessageListViewModel();
        viewModel.likeAskEveryone(app, "7002");
        // await returns the first status posted; if none arrives, it returns null and the next
        // line fails.
        BaseObserverData<String> status = await(viewModel.getStatusLiveData());
        assertFalse(status.isSucc());
    }

    @Test
    public void envelopesDecideWhatReachesTheCaller() throws Exception {
        // Both handlers are empty because only validateReponse and getValidateData are checked
        // here.
        MsgResponseCallback<String> callback = new MsgResponseCallback<String>(app, new DefaultResultParser()) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        };
        // Text that is not JSON gives the parse-error message.
        assertEquals("数据解析出错，请稍后再试", callback.validateReponse("<html>", 0));
        // A body with Status 1 gives the success marker string and keeps Data ("x") for
        // getValidateData.
        assertEquals("error_msg_validate_onSuccess", callback.validateReponse("{\"Status\":1,\"Data\":\"x\"}", 0));
        assertEquals("x", callback.getValidateData());
        // A body with state 0 gives back its own msg.
        assertEquals("没有权限", callback.validateReponse("{\"state\":0,\"msg\":\"没有权限\"}", 0));
        // Code 1000 gives the re-login message, not the envelope's own msg ("未登录").
        assertEquals("鉴别失败，需要重新登录", callback.validateReponse("{\"code\":1000,\"msg\":\"未登录\"}", 0));
        // Code 1004 gives the truncated marker string instead of its msg "m".
        assertEquals("error_msg_validate_onTruncated", callback.validateReponse("{\"code\":1004,\"msg\":\"m\"}", 0));
    }
}
