package com.beetle.bauhinia.helper;

import android.content.Context;

import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.model.Conversation;
import com.beetle.bauhinia.db.model.ConversationDB;
import com.beetle.bauhinia.entity.IMSignature;
import com.ch999.im.imui.utils.ImPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM kit's session helper (com.beetle.bauhinia, not served). The app's subclass
 * fetches the signature and binds or unbinds the device token through its own requests; this base
 * runs the session in-process, as no IM server can be had: login binds when the app is logged in,
 * a bound signature starts the session, and messages handed in are kept in the message databases
 * and queued in offlineMessage for the app's IMChatService.
 */
public class IMHelper {
    public static final String IMOA_LOG_TAG = "IMOA";
    /** Messages received and not yet checked against the server's unread list. */
    public static final List<IMessage> offlineMessage = new ArrayList<>();

    protected Context context;
    protected final String uuid;
    private IMSignature signature;

    public IMHelper(Context context, String uuid) {
        this.context = context.getApplicationContext();
        this.uuid = uuid;
    }

    /** Starts the session of a logged-in app: binds the device token, which starts IM. */
    public void login() {
        if (isLogin()) {
            bindDeviceToken();
        }
    }

    public void bindDeviceToken() {
    }

    public void unBindDeviceToken() {
    }

    public void onBindDeviceToken(boolean success) {
        onBindDeviceToken(success, null);
    }

    public void onBindDeviceToken(boolean success, IMSignature signature) {
        if (success && signature != null) {
            startImService(signature);
        }
    }

    public void startImService(IMSignature signature) {
        this.signature = signature;
        ImPrefs.putString("currentUid", uuid);
    }

    /** Ends the session; a logged-in app unbinds its device token. */
    public void exitIM() {
        if (signature != null && isLogin()) {
            unBindDeviceToken();
        }
        signature = null;
    }

    public boolean isLogin() {
        return false;
    }

    public void newGroupConversation(long groupId) {
        ConversationDB.getInstance().addConversation(new Conversation(groupId, Conversation.CONVERSATION_GROUP));
    }

    /** Hands a received message on: kept in its database and queued for the unread check. */
    public void receiveMessage(IMessage message, boolean group) {
        if (group) {
            GroupMessageDB.getInstance().insertMessage(message);
        } else {
            PeerMessageDB.getInstance().insertMessage(message);
        }
        offlineMessage.add(message);
    }
}
