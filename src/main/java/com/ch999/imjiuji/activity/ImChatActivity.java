package com.ch999.imjiuji.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.imjiuji.presenter.ImPresenter;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.ChatStateUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.annotation.ParamTransfer;

/**
 * The customer-service chat: title bar and queue header (ImChatViewHelper), the welcome text,
 * the messages of this session (kept in the IM kit's PeerMessageDB) and the input panel.
 */
@ParamTransfer(value = {"app/native/imChat"})
public class ImChatActivity extends JiujiBaseActivity implements ImPresenter.ChatView, View.OnClickListener {
    /** Received messages not yet scrolled to, by UUID. */
    public final Map<String, IMessage> unreadReceiverMessageMap = new LinkedHashMap<>();
    public InputPanel inputPanel;
    private ImPresenter presenter;
    private ImChatViewHelper viewHelper;
    private ScrollView scroll;
    private LinearLayout messages;
    private TextView welcome;

    /** The input row; in the alternate mode the user leaves a message instead of chatting. */
    public static class InputPanel {
        public final EditText etChat;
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
        inputPanel = new InputPanel(findViewById(R.id.im_chat_input));
        viewHelper = new ImChatViewHelper(this, findViewById(R.id.im_chat_header), false);
        viewHelper.setTitle(getString(R.string.im_chat_title));
        viewHelper.setListeners(this);
        findViewById(R.id.im_chat_send).setOnClickListener(v -> send());
        presenter = new ImPresenter(this, this);
        // The welcome text saved at start shows until the chat's own request answers.
        String savedWelcome = ChatStateUtils.getWelcomeInfo();
        if (!TextUtils.isEmpty(savedWelcome)) {
            showWelcomeInfoOld(new Gson().fromJson(savedWelcome, IMWelcomeInfoBeanOld.class));
        }
        presenter.showWelcomeInfoOld();
        presenter.getWaitingNumber();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHelper.checkClipboard();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_title_close) {
            presenter.closeChat();
        } else if (v.getId() == R.id.chat_wait_give_up) {
            presenter.giveUpWaiting();
        } else if (v.getId() == R.id.chat_wait_leave_message) {
            inputPanel.switchToAlternateMode();
            inputPanel.refreshPanelState();
        }
    }

    private void send() {
        String text = inputPanel.etChat.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendMessage(new Text(text), 0, false);
        inputPanel.etChat.setText("");
    }

    private void addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(0, 8, 0, 8);
        messages.addView(line);
    }

    public void scrollToBottomUnreadMsg() {
        scroll.fullScroll(View.FOCUS_DOWN);
    }

    public void scrollToFirstUnreadMsg() {
        scroll.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onCloseChatSuccess(String result) {
        ChatStateUtils.setChatting(false);
        finish();
    }

    @Override
    public void sendMessage(Text text, long id, boolean isFirstNotifyMsg) {
        IMessage message = new IMessage();
        message.content = text;
        PeerMessageDB.getInstance().insertMessage(message);
        addLine(text.text);
        scrollToBottomUnreadMsg();
    }

    @Override
    public void showError(String error) {
        ToastUtils2.showToast(this, error);
    }

    @Override
    public void showProduct(IMProductDataBean productDataBean) {
        addLine("商品：" + productDataBean.getPpid());
    }

    @Override
    public void onKefuHistoryDeleted(String result) {
        ToastUtils2.showToast(this, result);
    }

    @Override
    public void showSendFail(long msgId, boolean isFirstNotifyMsg) {
        ToastUtils2.showToast(this, "发送失败");
    }

    @Override
    public void showCommonWords(List<IMCommonWordsBean> words, int type) {
    }

    @Override
    public void showUserComments(List<IMUserComment> list) {
    }

    @Override
    public void showStaffInfo(boolean isShow, String name) {
        if (isShow) {
            viewHelper.setTitle(name);
        }
    }

    @Override
    public void showEmployeeWorkStatus(EmployeeWorkStatusBean status) {
    }

    @Override
    public void showExclusiveWelcome(IMExclusiveWelcomeBean exclusiveWelcomeBean) {
    }

    @Override
    public void showHistoryMsgs(List<IMMyMessage> historyList, boolean isLoadHistory) {
    }

    @Override
    public void showUserInfo(IMUserInfo userInfo, boolean onlycard, boolean isLoadHistory) {
    }

    @Override
    public void showEvaluateTagsError(String error) {
        showError(error);
    }

    @Override
    public void showEvaluateTags(int type, List<IMEvaluateTagBean> list) {
    }

    @Override
    public void refreshOrderList() {
    }

    @Override
    public void showEmptyStaffList() {
    }

    @Override
    public void showWaitingNumber(IMRankInfo rankInfo) {
        ChatStateUtils.setChatting(rankInfo != null && rankInfo.getRank() == 0);
        viewHelper.updateRankInfo(rankInfo);
    }

    @Override
    public void onGiveUpWaiting(String extra) {
        finish();
    }

    @Override
    public void showWelcomeInfo(IMWelcomeInfoBean welcomeInfo) {
    }

    @Override
    public void showWelcomeError(String error) {
        welcome.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryError(String error) {
        showError(error);
    }

    @Override
    public void showUserInfoError(String error, boolean onlycard, boolean isLoadHistory) {
        showError(error);
    }

    @Override
    public void onMessageRecalled(String s, IMessage baseMessage) {
        addLine("消息已撤回");
    }

    @Override
    public void onMessageDeleted(String s, IMessage baseMessage) {
        ToastUtils2.showToast(this, s);
    }

    @Override
    public void showWelcomeInfoOld(IMWelcomeInfoBeanOld welcomeInfo) {
        welcome.setText(welcomeInfo.welcome);
    }
}
