/*
 * Robolectric tests drive the IM module through real activities and IMChatService while
 * ShopBackend records each request they send and replies to it. Every test points the shop.backend
 * property at the address ShopBackend.start() returns, resets it, and registers a subscriber that
 * logs the code of each BusEvent posted through BusProvider. A test acts by clicking views or
 * starting the service by Intent, then polls with await until an event code or view state appears,
 * and checks what was sent with request. tearDown unregisters the subscriber and calls
 * Backend.settle before the next test.
 */
package com.ch999.imjiuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.db.model.ConversationDB;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.jiujibase.service.IMChatService;
import com.ch999.jiujibase.util.AppImHelper;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.product.Backend;
import com.ch999.user.view.LoginActivity;
import com.ch999.user.view.MyInfoActivity;
import com.scorpio.mylib.Routers;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class ImTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests only ask whether a code is present, so the order of codes and any repeats have no
     * effect.
     */
    private final List<Integer> events = new ArrayList<>();
    private final Object subscriber = new Object() {
        @Subscribe
        public void onEvent(BusEvent event) {
            events.add(event.getCode());
        }
    };

    @Before
    public void setUp() {
        System.setProperty("shop.backend", ShopBackend.start());
        // The property is set before reset and before anything reads it, and reset runs so that
        // requests recorded by an earlier test are not taken here.
        ShopBackend.reset();
        BusProvider.getInstance().register(subscriber);
    }

    @After
    public void tearDown() throws InterruptedException {
        // The bus outlives each test instance, so without this a finished test's subscriber would
        // keep collecting later tests' events.
        BusProvider.getInstance().unregister(subscriber);
        Backend.settle();
    }

    /**
     * Runs up to 1500 rounds, each idling the main looper so posted callbacks run and then
     * sleeping 10 ms, which is about 15 s plus idle time; the last assert turns a timeout into a
     * test failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static IMessage message(String uuid) {
        IMessage message = new IMessage();
        // Only uuid is set here; callers add sender or content where a test needs them.
        message.uuid = uuid;
        return message;
    }

    /** The next request to a path ending so; requests to other paths are passed over. */
    private static ShopBackend.Recorded request(String pathEnd) throws InterruptedException {
        ShopBackend.Recorded request;
        do {
            request = ShopBackend.takeRequest();
            // A null from takeRequest fails with the awaited path instead of looping forever;
            // skipped requests are consumed, so calls to request must follow the order the
            // requests are sent.
            assertNotNull("no request to " + pathEnd, request);
        } while (!request.path.endsWith(pathEnd));
        return request;
    }

    @Test
    public void aLoginThroughTheLoginScreenStartsImAndTheProfilesLogoutEndsIt() throws Exception {
        // Clearing the helper before init makes init run against this test's Application rather
        // than one kept from an earlier test.
        AppImHelper.setInstance(null);
        AppImHelper.init(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.ch999.user.R.id.login_username)).setText("13800000000");
        ((EditText) login.findViewById(com.ch999.user.R.id.login_password)).setText("secret");
        login.findViewById(com.ch999.user.R.id.login_submit).performClick();
        // The signature request and the conversation are checked only after this event, so they
        // are not read before the login flow has finished.
        await(() -> events.contains(10059));
        assertEquals("/imservice/api/common/jiuji/getSignature/v2", request("getSignature/v2").path);
        assertNotNull(ConversationDB.getInstance().getConversation(10001, 2));
        // Reads the first service start the shadow application recorded since the test began.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IMChatService.class.getName(), started.getComponent().getClassName());

        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        profile.findViewById(com.ch999.user.R.id.info_logout).performClick();
        // Logout is awaited by its event before checking that the device unbinding request went
        // out and the login flag was cleared.
        await(() -> events.contains(10072));
        request("unBindDeviceToken");
        assertFalse(AppPrefs.isLogin());
    }

    @Test
    public void theServiceMarksRecalledReadAndNewMessages() throws Exception {
        // A user id is stored first because the service handles these messages on behalf of the
        // signed-in user.
        ConfigPrefs.putString("userId", "7");
        IMessage recalled = message("msg-recalled-1");
        IMessage read = message("msg-read-1");
        IMessage other = message("msg-other");
        // Two messages go to the peer table and one to the group table, so both tables are covered
        // by a single command.
        PeerMessageDB.getInstance().insertMessage(recalled);
        PeerMessageDB.getInstance().insertMessage(other);
        GroupMessageDB.getInstance().insertMessage(read);
        Intent intent = new Intent(app, IMChatService.class)
                .putExtra("key", IMChatService.ServiceCommand.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);
        Robolectric.buildService(IMChatService.class, intent).create().startCommand(0, 1);
        await(() -> events.contains(10077) && events.contains(10073));
        // These assertions read the IMessage objects that were passed to insertMessage, so the
        // service's changes must reach those same instances.
        assertEquals(2, recalled.stats);
        assertTrue(read.readed);
        assertEquals(0, other.stats);
        assertFalse(other.readed);

        // A received message is kept, queued and starts the service, which tells whether the server has it unread.
        IMessage received = message("msg-new-1");
        AppImHelper.getInstance().receiveMessage(received, false);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IMChatService.ServiceCommand.DEAL_NEW_MSG_READ_STATUS, started.getSerializableExtra("key"));
        // Each 10071 event adds two entries, its data and then its flag, so a size of 2 means the
        // first such event has arrived.
        List<Object> flagged = new ArrayList<>();
        Object queued = new Object() {
            @Subscribe
            public void onEvent(BusEvent event) {
                if (event.getCode() == 10071) {
                    flagged.add(event.getData());
                    flagged.add(event.getFlag());
                }
            }
        };
        BusProvider.getInstance().register(queued);
        // The Intent the helper started is replayed here, so the command and message it carries
        // are exactly what receiveMessage produced.
        Robolectric.buildService(IMChatService.class, started).create().startCommand(0, 2);
        await(() -> flagged.size() == 2);
        BusProvider.getInstance().unregister(queued);
        assertEquals(received, flagged.get(0));
        assertEquals("true", flagged.get(1));
        assertTrue(received.msgLocalID > 0);
    }

    @Test
    public void theChatShowsTheHistorySendsAnOrderCardAndEnds() throws Exception {
        new Routers.Router.RouterBuilder().withPath("app/native/imChat").withContext(app).navigate();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), started.getComponent().getClassName());

        ImChatActivity activity = Robolectric.buildActivity(ImChatActivity.class, started).setup().get();
        TextView welcome = activity.findViewById(R.id.im_chat_welcome);
        TextView tips = activity.findViewById(R.id.chat_wait_tips);
        LinearLayout messages = activity.findViewById(R.id.im_chat_messages);
        // Waiting for four rows makes sure the history has loaded before the indexes below are
        // used.
        await(() -> welcome.length() > 0 && tips.length() > 0 && messages.getChildCount() == 4);
        assertEquals("您好，欢迎光临，有什么可以帮您？", welcome.getText().toString());
        assertEquals("您前面还有3人在排队", tips.getText().toString());
        // The peer's card names the chat; its history follows the welcome text and is marked read.
        assertEquals("小九客服", ((TextView) activity.findViewById(R.id.chat_title_text)).getText().toString());
        assertEquals("小九客服：您好，请问有什么可以帮您？", ((TextView) messages.getChildAt(2)).getText().toString());
        ShopBackend.Recorded read = request("setHistoryAsRead/v1");
        // The body is passed as the failure message, so a failed check shows what was actually
        // sent.
        assertTrue(read.body, read.body.contains("targetId=kefu") && read.body.contains("targetType=1"));

        // An order from the picker goes out as a card, which then shows the order's state.
        activity.findViewById(R.id.im_chat_order).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 0 is the first order the picker lists, which is the one the card text below
        // expects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Index 4 is the first row after the four rows that were already there.
        TextView card = (TextView) messages.getChildAt(4);
        assertEquals("[订单] 20001  小米14 12GB+256GB  ¥3999", card.getText().toString());
        ShopBackend.Recorded sent = request("addOrderInfo/v1");
        // The query is compared whole, so its field order and its lack of extra fields are both
        // pinned.
        assertEquals("targetId=kefu&type=1&orderId=20001", sent.query);
        await(() -> card.getText().toString().endsWith("已发货 · 顺丰 SF100200"));
        // A long press recalls the card just sent, by its id.
        card.performLongClick();
        // Item 1 of the long-press menu is the recall entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShopBackend.Recorded recall = request("recall/messages/v1");
        // The msgIds field may stand anywhere in the form body but must have a value:
        // "a=1&msgIds=m9" matches, while "msgIds=" and "xmsgIds=m9" do not.
        assertTrue(recall.body, recall.body.matches("(.*&)?msgIds=[^&]+(&.*)?"));
        // A product from the browsing history likewise, showing its stock.
        activity.findViewById(R.id.im_chat_browsing).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The product row lands at index 5, right after the order card.
        TextView product = (TextView) messages.getChildAt(5);
        await(() -> product.getText().toString().equals("[商品] 小米14 12GB+256GB  ¥3999  现货"));
        // The peer's new message shows as a row in its open chat.
        IMessage received = message("msg-peer");
        received.sender = "kefu";
        received.content = new Text("已为您催促发货");
        BusEvent event = new BusEvent();
        event.setType(10071);
        event.setMessage(received);
        event.setFlag("true");
        // The row is checked straight after post, with no await, so the chat must add it while the
        // event is being delivered.
        BusProvider.getInstance().post(event);
        assertEquals("小九客服：已为您催促发货", ((TextView) messages.getChildAt(6)).getText().toString());
        // Once laid out, the chat ends scrolled to its bottom, the new row whole in view.
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView scroll = activity.findViewById(R.id.im_chat_scroll);
        // The bottom scroll offset is the content height minus the viewport height; for example,
        // 1200 px of rows in an 800 px view gives 400.
        assertEquals(messages.getHeight() - scroll.getHeight(), scroll.getScrollY());

        // An answer without data shows its own message.
        ShopBackend.answer("/imservice/api/imDialogueRecord/giveUpWaiting/v1", "{\"code\":5,\"userMsg\":\"排队已结束\",\"data\":null}");
        activity.findViewById(R.id.chat_wait_give_up).performClick();
        await(() -> "排队已结束".equals(ShadowToast.getTextOfLatestToast()));
        // A reply without data only shows its message and must not close the chat.
        assertFalse(activity.isFinishing());

        View close = activity.findViewById(R.id.chat_title_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        await(activity::isFinishing);
        // The close request is expected only after the activity has begun finishing.
        request("imDialogueRecord/close/v1");
    }

    @Test
    public void anExclusiveChatReportsItsEntranceShowsTheStaffsWechatAndBadgesAnotherPeersMessage() throws Exception {
        // The route's query carries the chat target, the staff id and where the chat was entered
        // from.
        new Routers.Router.RouterBuilder().withPath("app/native/imChat?targetId=s5177&staffId=5177&fromType=msgCenter&fromId=3")
                .withContext(app).navigate();
        ImChatActivity activity = Robolectric.buildActivity(ImChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView wechat = activity.findViewById(R.id.im_chat_wechat);
        await(() -> wechat.getVisibility() == View.VISIBLE);
        assertEquals("添加专属顾问企业微信：九机顾问小王", wechat.getText().toString());
        List<String> sent = new ArrayList<>();
        // Requests to other paths are skipped, and path, query and body are joined so a field can
        // be found whichever part it was sent in.
        while (sent.size() < 2) {
            ShopBackend.Recorded request = ShopBackend.takeRequest();
            assertNotNull(request);
            if (request.path.endsWith("entrance/upload/v1") || request.path.endsWith("contact/staff")) {
                sent.add(request.path + "?" + request.query + "&" + request.body);
            }
        }
        assertTrue(sent.toString(), sent.toString().contains("fromType=msgCenter&fromId=3"));
        // The staff id from the route must be sent as userId.
        assertTrue(sent.toString(), sent.toString().contains("userId=5177"));

        // Another peer's unread message names its sender and shows the badge, which opens that chat.
        IMessage message = message("msg-other-peer");
        // The sender differs from this chat's targetId, so the message belongs to another chat.
        message.sender = "kefu2";
        BusEvent event = new BusEvent();
        event.setType(10071);
        event.setMessage(message);
        event.setFlag("true");
        BusProvider.getInstance().post(event);
        View badge = activity.findViewById(R.id.chat_title_badge);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("小九客服发来新消息", ShadowToast.getTextOfLatestToast());
        badge.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Tapping the badge opens the chat of the message's sender, not the current one.
        assertEquals("kefu2", next.getStringExtra("targetId"));
    }
}
