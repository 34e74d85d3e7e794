/*
 * Runs a customer-service chat screen. onCreate reads the extras, builds the views, creates an
 * ImPresenter with this activity as its ChatView, registers on the Otto bus and starts the
 * requests; the presenter answers through the ChatView methods here, which fill the title through
 * ImChatViewHelper, the welcome text and the messages column. Message rows are TextViews kept in
 * lines by their IMessage, so delete and recall can find them again, while order and product cards
 * are kept by id so later details can rewrite them. The peer-info request chains into the history
 * load, and oldestTime tracks the earliest message time as the cursor for older pages.
 * Registration on the bus in onCreate is paired with unregistering in onDestroy.
 */
package com.ch999.imjiuji.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.entity.IMEvaluateTagBean;
import com.beetle.bauhinia.entity.IMMyMessage;
import com.beetle.bauhinia.entity.IMUserComment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.im.imui.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.helper.ImChatViewHelper;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.imjiuji.presenter.ImPresenter;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.StaffWechatInfo;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.LinkNavigator;
import com.ch999.jiujibase.util.ChatStateUtils;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.google.gson.Gson;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.annotation.ParamTransfer;
import cache.OrderCache;
import cache.StaffCache;
import config.ConfigPrefs;
import okhttp3.Call;

/**
 * The customer-service chat: title bar and queue header (ImChatViewHelper), the welcome text,
 * the peer's history and the messages of this session (kept in the IM kit's PeerMessageDB), the
 * input panel and the actions row (picture, video, common words, order and browsing-history
 * cards, rating, clearing the record). A long press on a message deletes or recalls it.
 * Extras: targetId (the peer, default "kefu"), staffId (an exclusive session's staff member),
 * departmentId (a department's desk).
 */
@ParamTransfer(value = {"app/native/imChat"}, stringParams = {"targetId", "fromType", "fromId"}, intParams = {"staffId", "departmentId"})
public class ImChatActivity extends JiujiBaseActivity implements ImPresenter.ChatView, View.OnClickListener {
    // Request codes for the picker, told apart in onActivityResult.
    private static final int PICK_IMAGE = 1;
    private static final int PICK_VIDEO = 2;
    // Messages asked for per history request.
    private static final int HISTORY_SIZE = 20;
    /** Received messages not yet scrolled to, by UUID. */
    public final Map<String, IMessage> unreadReceiverMessageMap = new LinkedHashMap<>();
    // The input row, reached through its EditText by send and the common-words dialog.
    public InputPanel inputPanel;
    private ImPresenter presenter;
    private ImChatViewHelper viewHelper;
    private ScrollView scroll;
    private LinearLayout messages;
    private TextView welcome;
    private TextView status;
    private String targetId;
    private int staffId;
    private int departmentId;
    // Built from the userId preference; its username is the sender of each message this screen
    // creates.
    private IMUserInfo fromUser;
    // Starts from targetId alone and is replaced by the full card once showUserInfo receives it.
    private IMUserInfo toUser;
    /** The rows shown for the messages, and the order cards by order id. */
    private final Map<IMessage, TextView> lines = new LinkedHashMap<>();
    private final Map<String, TextView> orderCards = new LinkedHashMap<>();
    private final Map<String, TextView> productCards = new LinkedHashMap<>();
    // Starts at the screen's opening time and falls to the earliest history time seen, as the
    // cursor for older pages.
    private long oldestTime;
    // Counter bumped before each file or card send, so the first one gets 1.
    private long msgId;
    /** The peer whose new message the title bar's badge tells of. */
    private String newPeer;

    /** The input row; in the alternate mode the user leaves a message instead of chatting. */
    public static class InputPanel {
        public final EditText etChat;
        /**
         * Only refreshPanelState turns this flag into a visible change, so every switch here is
         * followed by it.
         */
        private boolean alternate;

        InputPanel(EditText etChat) {
            this.etChat = etChat;
        }

        public void switchToAlternateMode() {
            alternate = true;
        }

        public void switchToDefaultMode() {
            alternate = false;
        }

        public void refreshPanelState() {
            // Alternate mode hints at leaving a message, default mode at chatting.
            etChat.setHint(alternate ? R.string.im_leave_message_hint : R.string.im_input_hint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_chat);
        scroll = findViewById(R.id.im_chat_scroll);
        messages = findViewById(R.id.im_chat_messages);
        welcome = findViewById(R.id.im_chat_welcome);
        status = findViewById(R.id.im_chat_status);
        inputPanel = new InputPanel(findViewById(R.id.im_chat_input));
        // Header views from ImChatViewHelper report clicks to onClick through setListeners.
        viewHelper = new ImChatViewHelper(this, findViewById(R.id.im_chat_header), false);
        viewHelper.setTitle(getString(R.string.im_chat_title));
        viewHelper.setListeners(this);
        findViewById(R.id.im_chat_send).setOnClickListener(v -> send());
        // Each action button goes through onClick, dispatched by view id.
        for (int id : new int[]{R.id.im_chat_more_history, R.id.im_chat_image, R.id.im_chat_video, R.id.im_chat_words,
                R.id.im_chat_order, R.id.im_chat_browsing, R.id.im_chat_evaluate, R.id.im_chat_clear}) {
            findViewById(id).setOnClickListener(this);
        }
        targetId = getIntent().getStringExtra("targetId");
        // A missing or empty targetId falls back to "kefu".
        if (TextUtils.isEmpty(targetId)) {
            targetId = "kefu";
        }
        staffId = getIntent().getIntExtra("staffId", 0);
        departmentId = getIntent().getIntExtra("departmentId", 0);
        fromUser = new IMUserInfo(ConfigPrefs.getString("userId", ""));
        toUser = new IMUserInfo(targetId);
        // Makes the first history page ask for what came before the screen opened.
        oldestTime = System.currentTimeMillis();

        // This activity is the view the presenter answers to.
        presenter = new ImPresenter(this, this);
        // The welcome text saved at start shows until the chat's own request answers.
        String savedWelcome = ChatStateUtils.getWelcomeInfo();
        if (!TextUtils.isEmpty(savedWelcome)) {
            // The saved JSON is parsed with Gson into the older welcome format.
            showWelcomeInfoOld(new Gson().fromJson(savedWelcome, IMWelcomeInfoBeanOld.class));
        }
        // The entrance is reported only when a fromType was passed; fromId may be null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fromType"))) {
            presenter.uploadEntrance(getIntent().getStringExtra("fromType"), getIntent().getStringExtra("fromId"));
        }
        // Registered before the requests start; onDestroy unregisters it.
        BusProvider.getInstance().register(this);
        // Its answer replaces the saved welcome, or falls back to the older format when empty.
        presenter.showWelcomeInfo();
        presenter.getWaitingNumber();
        // The peer's card first; its answer (or failure) then loads the history.
        presenter.getUserInfoByUsername(targetId, "", false, true);
        presenter.getStaffList();
        // A department's desk is asked about only for a positive departmentId.
        if (departmentId > 0) {
            presenter.getDepartStaffInfo(departmentId);
        }
        // A positive staffId marks an exclusive session: it is reported, and its welcomes, the
        // staff member's work status and contact are loaded.
        if (staffId > 0) {
            presenter.reportExclusive();
            presenter.getExclusiveWelcomes(targetId);
            presenter.getEmployeeWorkStatus(staffId);
            new JiujiApiClient().getStaffWechatInfo(this, staffId, new ResultCallback<StaffWechatInfo>(this, new DefaultResultParser()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Without the contact the chat goes on; the row stays hidden.
                    LogUtils.log("getStaffWechatInfoFail:" + e.getLocalizedMessage());
                }

                @Override
                public void onSucc(Object result, String message, String extra, int id) {
                    // The result is cast to StaffWechatInfo; a null result leaves the row hidden.
                    showStaffWechat((StaffWechatInfo) result);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no bus event reaches a finishing activity.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /** The exclusive staff member's WeChat contact; a tap opens its link. */
    private void showStaffWechat(StaffWechatInfo info) {
        // Without a name the row stays as the layout left it.
        if (info == null || TextUtils.isEmpty(info.getName())) {
            return;
        }
        TextView wechat = findViewById(R.id.im_chat_wechat);
        wechat.setText(getString(R.string.im_staff_wechat, info.getName()));
        wechat.setOnClickListener(v -> LinkNavigator.INSTANCE.openUrl(this, info.getLink()));
        wechat.setVisibility(View.VISIBLE);
    }

    /** A new message (IMChatService, 10071 unread): the peer's shows as a row; another peer's gives its sender's name, and the badge. */
    @Subscribe
    public void onBusEvent(BusEvent event) {
        // Only code 10071 with flag "true" and an IMessage payload counts; anything else is
        // ignored.
        if (event.getCode() != 10071 || !"true".equals(event.getFlag()) || !(event.getData() instanceof IMessage)) {
            return;
        }
        String sender = ((IMessage) event.getData()).sender;
        // A message without a sender is ignored.
        if (TextUtils.isEmpty(sender)) {
            return;
        }
        if (sender.equals(targetId)) {
            // The current peer's message is appended at the end, named by the peer's nickname or,
            // before the card arrives, by the sender id.
            addMessage((IMessage) event.getData(), TextUtils.isEmpty(toUser.getNickName()) ? sender : toUser.getNickName(), messages.getChildCount());
            scrollToBottomUnreadMsg();
            return;
        }
        // Another peer's message does not show as a row; the peer's card is fetched for the name.
        presenter.getUserInfoWithCallback(sender, "", new ResultCallback<IMUserInfo>(this, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Even without the name, the badge records this sender, so a badge tap opens this
                // peer's chat.
                newPeer = sender;
                viewHelper.showTitleBadge();
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                newPeer = sender;
                viewHelper.showTitleBadge();
                String name = ((IMUserInfo) result).getNickName();
                // showError is a plain toast, used here for a notice rather than an error.
                showError(getString(R.string.im_new_message_from, TextUtils.isEmpty(name) ? sender : name));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so text copied in another app is noticed on return.
        viewHelper.checkClipboard();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_title_close) {
            // Closing ends through onCloseChatSuccess, which clears the chatting state and
            // finishes.
            presenter.closeChat();
        } else if (id == R.id.chat_wait_give_up) {
            presenter.giveUpWaiting();
        } else if (id == R.id.chat_wait_leave_message) {
            // The user gives up chatting for a message; the hint changes at once.
            inputPanel.switchToAlternateMode();
            inputPanel.refreshPanelState();
        } else if (id == R.id.im_chat_more_history) {
            // Asks for HISTORY_SIZE messages relative to oldestTime, the earliest time shown so
            // far.
            presenter.getHistoryMsg(oldestTime, HISTORY_SIZE, targetId, false, true);
        } else if (id == R.id.im_chat_image) {
            pick("image/*", PICK_IMAGE);
        } else if (id == R.id.im_chat_video) {
            pick("video/*", PICK_VIDEO);
        } else if (id == R.id.im_chat_words) {
            presenter.getCommonWords(1);
        } else if (id == R.id.im_chat_order) {
            // A separate presenter with orderPicker as its view, so the order list goes to the
            // picker rather than to this ChatView.
            new ImPresenter(this, orderPicker).getUserOrderByType("", "", "", false, 1);
        } else if (id == R.id.im_chat_browsing) {
            // Same pattern with browsingPicker for the browsing history.
            new ImPresenter(this, browsingPicker).getUserBrowsingHistory("", 1);
        } else if (id == R.id.im_chat_evaluate || id == R.id.chat_title_hint) {
            // The rating button and the title hint both load the user's comments and the tags; the
            // tags' answer opens the rating sheet.
            presenter.getUserComments();
            presenter.getEvaluateTags(1);
        } else if (id == R.id.chat_title_badge) {
            // Opens the chat of the last peer recorded by onBusEvent.
            new Router.RouterBuilder().url("app/native/imChat?targetId=" + newPeer).context(this).go();
        } else if (id == R.id.im_chat_clear) {
            // Clears the record up to now; onKefuHistoryDeleted then removes the rows.
            presenter.deleteKefuHistory(System.currentTimeMillis());
        }
    }

    private void pick(String type, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a uri does nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The uri string serves as both ids of the file bean.
        String fileId = uri.toString();
        if (requestCode == PICK_IMAGE) {
            // ++msgId gives each send a new local number.
            presenter.sendImage(new IMFileDataBean(fileId, fileId, true, 0, 0, null), fromUser, toUser, ++msgId, false);
        } else if (requestCode == PICK_VIDEO) {
            presenter.sendVideo(videoFile(uri), fromUser, toUser, ++msgId);
        }
    }

    /** A picked video with its length and a poster picture from its first frame. */
    private IMFileDataBean videoFile(Uri uri) {
        int duration = 0;
        String poster = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            // The metadata's milliseconds are divided by 1000, e.g. 65432 becomes 65 seconds.
            duration = AppPrefs.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            // The frame nearest time 0 becomes the poster.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                // Written to the cache directory, named by the current milliseconds, as JPEG at
                // quality 80.
                File file = new File(getCacheDir(), "im_poster_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the stream even when compressing throws.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                poster = file.getPath();
            }
        } catch (Exception e) {
            // An unreadable video is still sent, without its length and poster.
        } finally {
            // Released in finally, with its own exceptions swallowed, so the retriever is freed on
            // every path.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Duration and poster stay 0 and null when reading failed.
        return new IMFileDataBean(uri.toString(), uri.toString(), true, 0, duration, poster);
    }

    private void send() {
        String text = inputPanel.etChat.getText().toString();
        // Empty input sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendMessage(new Text(text), 0, false);
        // Cleared only after the message was handed to sendMessage.
        inputPanel.etChat.setText("");
    }

    /** The fields of a card or file message (the JSON IMMyMessageHelper writes), or null. */
    private static JSONObject body(String text) {
        // Only text starting with "{" is parsed, and only a parsed object with a "type" key counts
        // as a body, so ordinary text, even "{hi}", shows as typed.
        if (text != null && text.startsWith("{")) {
            try {
                JSONObject body = JSON.parseObject(text);
                return body != null && body.containsKey("type") ? body : null;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** What a message row says: a card or file message by its type, other text as it is. */
    private static String describe(String text) {
        JSONObject body = body(text);
        if (body == null) {
            return text;
        }
        // Example: {"type":5,"orderId":"123","productName":"A","orderPrice":"9"} becomes "[订单] 123
        // A  ¥9"; types not listed show their "content" field.
        switch (body.getIntValue("type")) {
            case 1:
                return "[图片] " + body.getString("url");
            case 2:
                return "[语音] " + body.getIntValue("duration") + "\"";
            case 4:
                return "[商品] " + body.getString("productName") + "  ¥" + body.getString("orderPrice");
            case 5:
                return "[订单] " + body.getString("orderId") + "  " + body.getString("productName") + "  ¥" + body.getString("orderPrice");
            case 6:
                return "[视频] " + body.getString("url");
            default:
                return body.getString("content");
        }
    }

    private TextView addLine(String text) {
        // Appends at the end of the messages column.
        return addLine(text, messages.getChildCount());
    }

    private TextView addLine(String text, int index) {
        TextView line = new TextView(this);
        line.setText(text);
        // Padding is in pixels, 8 above and below.
        line.setPadding(0, 8, 0, 8);
        messages.addView(line, index);
        return line;
    }

    /** Shows a message as a row; a long press offers deleting and recalling it. */
    private TextView addMessage(IMessage message, String sender, int index) {
        // The content is cast to Text; card and file messages arrive as JSON text and are
        // described by type.
        String text = describe(((Text) message.content).text);
        // A null or empty sender, as for this user's own messages, shows the text alone; otherwise
        // the sender's name and a full-width colon lead.
        TextView line = addLine(TextUtils.isEmpty(sender) ? text : sender + "：" + text, index);
        line.setOnLongClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.im_delete), getString(R.string.im_recall)}, (dialog, which) -> {
                        // The first dialog item deletes, the second recalls.
                        if (which == 0) {
                            presenter.deleteMessage(message, false, fromUser.getUsername());
                        } else {
                            presenter.recallMessage(message);
                        }
                    })
                    .show();
            return true;
        });
        // Kept so onMessageRecalled and onMessageDeleted can find the row by the IMessage passed
        // back.
        lines.put(message, line);
        return line;
    }

    public void scrollToBottomUnreadMsg() {
        // Posted so the scroll runs after the new row is laid out.
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    public void scrollToFirstUnreadMsg() {
        // Same as scrolling to the bottom.
        scrollToBottomUnreadMsg();
    }

    @Override
    public void onCloseChatSuccess(String result) {
        // The chatting state is cleared before the screen finishes.
        ChatStateUtils.setChatting(false);
        finish();
    }

    @Override
    public void sendMessage(Text text, long uploadStatus, boolean isFirstNotifyMsg) {
        IMessage message = new IMessage();
        // Each message gets a random UUID, stored with it in PeerMessageDB.
        message.uuid = UUID.randomUUID().toString();
        message.content = text;
        message.sender = fromUser.getUsername();
        message.receiver = targetId;
        PeerMessageDB.getInstance().insertMessage(message);
        // A null sender shows this user's own message without a name.
        TextView line = addMessage(message, null, messages.getChildCount());
        JSONObject body = body(text.text);
        // A type 5 card is registered by orderId for refreshOrderList, a type 4 card by productId
        // for showProduct; a later card with the same id takes over its entry.
        if (body != null && body.getIntValue("type") == 5) {
            orderCards.put(body.getString("orderId"), line);
        } else if (body != null && body.getIntValue("type") == 4) {
            productCards.put(body.getString("productId"), line);
        }
        scrollToBottomUnreadMsg();
    }

    @Override
    public void showError(String error) {
        // Every notice here is a toast, errors or not.
        ToastUtils2.showToast(this, error);
    }

    /** A product card shown takes the product's details from the product service. */
    @Override
    public void showProduct(IMProductDataBean productDataBean) {
        // Looked up by ppid: a card shown is rewritten, otherwise the details are appended as a
        // new row; stock text is added when present.
        TextView card = productCards.get(productDataBean.getPpid());
        String text = "[商品] " + productDataBean.getName() + "  ¥" + productDataBean.getPrice()
                + (TextUtils.isEmpty(productDataBean.getStockText()) ? "" : "  " + productDataBean.getStockText());
        if (card != null) {
            card.setText(text);
        } else {
            addLine(text);
        }
    }

    @Override
    public void onKefuHistoryDeleted(String result) {
        // Only rows in lines are removed; the welcome and rows added through addLine, such as
        // recall notes, stay.
        for (TextView line : lines.values()) {
            messages.removeView(line);
        }
        lines.clear();
        // The card maps are cleared so later details do not write into removed rows.
        orderCards.clear();
        productCards.clear();
        // The server's text is toasted, or the default when empty.
        ToastUtils2.showToast(this, TextUtils.isEmpty(result) ? getString(R.string.im_record_cleared) : result);
    }

    @Override
    public void showSendFail(long uploadStatus, boolean isFirstNotifyMsg) {
        // A fixed toast; the row already shown stays.
        ToastUtils2.showToast(this, "发送失败");
    }

    @Override
    public void showCommonWords(List<IMCommonWordsBean> words, int type) {
        // No phrases, no dialog.
        if (words == null || words.isEmpty()) {
            return;
        }
        String[] items = new String[words.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = words.get(i).content;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.im_common_words)
                .setItems(items, (dialog, which) -> {
                    // The chosen phrase goes into the input with the cursor at its end; sending
                    // stays up to the user.
                    inputPanel.etChat.setText(items[which]);
                    inputPanel.etChat.setSelection(items[which].length());
                })
                .show();
    }

    @Override
    public void showUserComments(List<IMUserComment> list) {
        if (list != null && !list.isEmpty()) {
            // The list's first entry is shown, its stars and content, with a null content as
            // empty.
            IMUserComment last = list.get(0);
            status.setText(getString(R.string.im_my_comment, last.star, last.content == null ? "" : last.content));
            status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStaffInfo(boolean isShow, String name) {
        // A false isShow leaves the title as it is.
        if (isShow) {
            viewHelper.setTitle(name);
        }
    }

    @Override
    public void showEmployeeWorkStatus(EmployeeWorkStatusBean workStatus) {
        // Shown only when the status has a name.
        if (workStatus != null && !TextUtils.isEmpty(workStatus.statusName)) {
            status.setText(getString(R.string.im_staff_status, workStatus.statusName));
            status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showExclusiveWelcome(IMExclusiveWelcomeBean exclusiveWelcomeBean) {
        if (exclusiveWelcomeBean != null && exclusiveWelcomeBean.welcomes != null && !exclusiveWelcomeBean.welcomes.isEmpty()) {
            // Several welcomes are shown one per line.
            welcome.setText(TextUtils.join("\n", exclusiveWelcomeBean.welcomes));
            welcome.setVisibility(View.VISIBLE);
            // The staff member's name takes the title when given.
            if (!TextUtils.isEmpty(exclusiveWelcomeBean.staffName)) {
                viewHelper.setTitle(exclusiveWelcomeBean.staffName);
            }
        }
    }

    /** The history's first page goes below the welcome text, older pages above the rows shown. */
    @Override
    public void showHistoryMsgs(List<IMMyMessage> historyList, boolean isLoadHistory) {
        if (historyList == null || historyList.isEmpty()) {
            // An empty older page hides the more-history button, since nothing older remains.
            if (isLoadHistory) {
                findViewById(R.id.im_chat_more_history).setVisibility(View.GONE);
            }
            return;
        }
        // Items go in just below the welcome, each after the one before: with the welcome at 0,
        // items A and B land at 1 and 2 and the rows already shown move down.
        int index = messages.indexOfChild(welcome) + 1;
        for (IMMyMessage item : historyList) {
            IMessage message = new IMessage();
            message.uuid = item.uuid;
            message.sender = item.sender;
            message.content = new Text(item.content);
            // Stored in PeerMessageDB like sent messages.
            PeerMessageDB.getInstance().insertMessage(message);
            addMessage(message, item.sender, index++);
            // oldestTime keeps the smallest positive time, the cursor for the next older page.
            if (item.time > 0 && item.time < oldestTime) {
                oldestTime = item.time;
            }
        }
        if (!isLoadHistory) {
            // Only the first page marks the history read.
            presenter.setHistoryAsRead(targetId, "1");
        }
    }

    @Override
    public void showUserInfo(IMUserInfo userInfo, boolean onlycard, boolean isLoadHistory) {
        if (userInfo != null) {
            // The nickname of this card names the peer's later messages in onBusEvent.
            toUser = userInfo;
            // A staff member's or desk's own name takes the title when the chat is theirs.
            if (!onlycard && staffId == 0 && departmentId == 0 && !TextUtils.isEmpty(userInfo.getNickName())) {
                // Only for a full card in an ordinary chat: neither an exclusive staff member nor
                // a desk.
                viewHelper.setTitle(userInfo.getNickName());
            }
        }
        if (isLoadHistory) {
            // The history load waits for this answer and runs after it, the card found or not.
            presenter.getHistoryMsg(oldestTime, HISTORY_SIZE, targetId, false, false);
        }
    }

    @Override
    public void showEvaluateTagsError(String error) {
        showError(error);
    }

    /** The rating sheet: stars and the tags to pick; 提交 sends the rating. */
    @Override
    public void showEvaluateTags(int type, List<IMEvaluateTagBean> list) {
        LinearLayout sheet = new LinearLayout(this);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(32, 16, 32, 0);
        RatingBar stars = new RatingBar(this);
        // Five stars, whole steps, starting at full marks.
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(5);
        sheet.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Map<CheckBox, IMEvaluateTagBean> boxes = new LinkedHashMap<>();
        // A null tag list gives a sheet with stars only.
        for (IMEvaluateTagBean tag : list == null ? new ArrayList<IMEvaluateTagBean>() : list) {
            CheckBox box = new CheckBox(this);
            box.setText(tag.name);
            sheet.addView(box);
            boxes.put(box, tag);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.im_evaluate_title)
                .setView(sheet)
                .setPositiveButton(R.string.im_submit, (dialog, which) -> {
                    // Checked tags become a comma list of ids, e.g. tags 3 and 7 give "3,7".
                    List<String> ids = new ArrayList<>();
                    for (Map.Entry<CheckBox, IMEvaluateTagBean> box : boxes.entrySet()) {
                        if (box.getKey().isChecked()) {
                            ids.add(String.valueOf(box.getValue().id));
                        }
                    }
                    // staffId is 0 outside an exclusive session; the stars are sent as an int.
                    presenter.addKefuComment(staffId, (int) stars.getRating(), TextUtils.join(",", ids), "", "", 0,
                            new ResultCallback<String>(this, new DefaultResultParser()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showError(e.getLocalizedMessage());
                                }

                                @Override
                                public void onSucc(Object result, String message, String extra, int id) {
                                    // After a rating is accepted the title hint is hidden.
                                    viewHelper.hideTitleHint();
                                    showError(getString(R.string.im_evaluate_done));
                                }
                            });
                })
                .setNegativeButton(R.string.im_cancel, null)
                .show();
    }

    /** The order cards shown take the order's details that have come in. */
    @Override
    public void refreshOrderList() {
        for (Map.Entry<String, TextView> card : orderCards.entrySet()) {
            // Each card's details come from OrderCache by its order id; orders not cached leave
            // their card as it was.
            IMOrderListNewBean.OrderBean order = OrderCache.getInstance().getOrder(card.getKey());
            if (order != null) {
                card.getValue().setText("[订单] " + order.orderId + "  " + order.title + "  ¥" + order.price
                        + (TextUtils.isEmpty(order.status) ? "" : "  " + order.status));
            }
        }
    }

    /** Called on the first staff list: none on duty means leaving a message. */
    @Override
    public void showEmptyStaffList() {
        // Counts the cached staff list: none switches to leaving a message, otherwise the count
        // shows unless the status row already shows something.
        int count = StaffCache.getInstance().getStaffList().size();
        if (count == 0) {
            inputPanel.switchToAlternateMode();
            inputPanel.refreshPanelState();
        } else if (status.getVisibility() != View.VISIBLE) {
            status.setText(getString(R.string.im_staff_count, count));
            status.setVisibility(View.VISIBLE);
        }
    }

    /** Any answer means a dialogue is open: it can be ended and rated from the title bar. */
    @Override
    public void showWaitingNumber(IMRankInfo rankInfo) {
        // Chatting is set only for rank 0; a null answer clears it.
        ChatStateUtils.setChatting(rankInfo != null && rankInfo.getRank() == 0);
        viewHelper.updateRankInfo(rankInfo);
        viewHelper.showTitleBack();
        viewHelper.showTitleHint();
    }

    @Override
    public void onGiveUpWaiting(String extra) {
        // Giving up leaves the screen.
        finish();
    }

    /** The welcome configuration's text; without one, the welcome text in the older format. */
    @Override
    public void showWelcomeInfo(IMWelcomeInfoBean welcomeInfo) {
        if (welcomeInfo != null && !TextUtils.isEmpty(welcomeInfo.welcome)) {
            welcome.setText(welcomeInfo.welcome);
            welcome.setVisibility(View.VISIBLE);
        } else {
            // An empty welcome falls back to the older format.
            presenter.showWelcomeInfoOld();
        }
    }

    @Override
    public void showWelcomeError(String error) {
        // On error the welcome is hidden, including text saved at start.
        welcome.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryError(String error) {
        showError(error);
    }

    /** Without the peer's card the history still loads. */
    @Override
    public void showUserInfoError(String error, boolean onlycard, boolean isLoadHistory) {
        showError(error);
        if (isLoadHistory) {
            // The history still loads without the card.
            presenter.getHistoryMsg(oldestTime, HISTORY_SIZE, targetId, false, false);
        }
    }

    @Override
    public void onMessageRecalled(String result, IMessage baseMessage) {
        // A row shown is turned into the recall notice; otherwise a notice is appended.
        TextView line = lines.get(baseMessage);
        if (line != null) {
            line.setText(R.string.im_recalled);
        } else {
            addLine(getString(R.string.im_recalled));
        }
    }

    @Override
    public void onMessageDeleted(String result, IMessage baseMessage) {
        // Removed from the map and from the column; the server's message is toasted either way.
        TextView line = lines.remove(baseMessage);
        if (line != null) {
            messages.removeView(line);
        }
        ToastUtils2.showToast(this, result);
    }

    @Override
    public void showWelcomeInfoOld(IMWelcomeInfoBeanOld welcomeInfo) {
        // Only the text changes; visibility stays as it was.
        welcome.setText(welcomeInfo.welcome);
    }

    /** The order picker: the user's orders; a tap sends the order as a card. */
    private final ImPresenter.OrderListView orderPicker = new ImPresenter.OrderListView() {
        @Override
        public void showOrderList(IMOrderListNewBean respose) {
            // A null answer or list gives an empty dialog.
            List<IMOrderListNewBean.OrderBean> orders = respose == null || respose.list == null ? new ArrayList<>() : respose.list;
            String[] items = new String[orders.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = orders.get(i).orderId + "  " + orders.get(i).title + "  ¥" + orders.get(i).price;
            }
            new AlertDialog.Builder(ImChatActivity.this)
                    .setTitle(R.string.im_my_orders)
                    .setItems(items, (dialog, which) -> sendOrder(orders.get(which)))
                    .show();
        }

        @Override
        public void showOrderError(String error) {
            showError(error);
        }
    };

    private void sendOrder(IMOrderListNewBean.OrderBean order) {
        // The order goes as a type 5 card, registered in orderCards by sendMessage before its
        // details are asked for.
        sendMessage(IMMyMessageHelper.createTextMessage(this, 5, "", "", "", 0, 0, 0, 0, 0,
                order.title, order.type, order.orderId, order.price, 0, "", fromUser, toUser, ++msgId), 0, false);
        // The order id is parsed to an int for addOrderInfo.
        presenter.addOrderInfo(targetId, order.type, AppPrefs.parseInt(order.orderId));
        JSONObject ids = new JSONObject();
        ids.put("orderIds", new String[]{order.orderId});
        // The order's details are asked for by id, sent as JSON such as {"orderIds":["123"]}.
        presenter.getUserOrderByTypeAndIds(ids.toJSONString(), true);
    }

    /** The browsing-history picker: the products looked at; a tap sends the product as a card. */
    private final ImPresenter.BrowsingHistoryView browsingPicker = new ImPresenter.BrowsingHistoryView() {
        @Override
        public void showBrowsingHistory(IMWatchRecordListNewBean newBean) {
            // A null answer or list gives an empty dialog.
            List<IMWatchRecordListNewBean.RecordBean> records = newBean == null || newBean.list == null ? new ArrayList<>() : newBean.list;
            String[] items = new String[records.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = records.get(i).name + "  ¥" + records.get(i).price;
            }
            new AlertDialog.Builder(ImChatActivity.this)
                    .setTitle(R.string.im_browsing_history)
                    .setItems(items, (dialog, which) -> {
                        IMWatchRecordListNewBean.RecordBean record = records.get(which);
                        // The product goes as a type 4 card, carrying the record's ppid.
                        sendMessage(IMMyMessageHelper.createTextMessage(ImChatActivity.this, 4, "", "", "", 0, 0, 0, 0,
                                record.ppid, record.name, 0, "", record.price, 0, "", fromUser, toUser, ++msgId), 0, false);
                        // Asks for the product's details by ppid, which showProduct matches
                        // against the cards shown.
                        presenter.getProductInfo(String.valueOf(record.ppid), fromUser.getUsername(), false, true);
                    })
                    .show();
        }

        @Override
        public void showBrowsingError(String error) {
            showError(error);
        }
    };
}
