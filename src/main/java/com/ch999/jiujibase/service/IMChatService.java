/*
 * Runs background syncs of instant-message state between the server and the local peer and group
 * message databases, driven by a ServiceCommand carried in the start intent. start() launches the
 * service only while the app is in the foreground. onCreate builds the API client and fetches the
 * two database singletons that the unread and recall syncs use, and onStartCommand reads the
 * command and dispatches to the matching sync. The unread and recall syncs fetch message UUIDs
 * from the server, map them to local ids through markRead or markRecalled, and post a bus event
 * when either database reports a change. The new-message sync checks the shared
 * IMHelper.offlineMessage list against server UUIDs and posts one event per message.
 */
package com.ch999.jiujibase.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.IMessageDB;
import com.beetle.bauhinia.db.MessageIterator;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.helper.IMHelper;
import com.ch999.im.imui.utils.ImPrefs;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * Started, not bound: onBind returns null, so callers go through start() and each command arrives
 * through onStartCommand.
 */
public class IMChatService extends Service {
    /**
     * Created in onCreate, which the Service lifecycle runs before any onStartCommand, so all
     * three syncs can call it.
     */
    private JiujiApiClient chatRequest;
    public String tag = "IMChatService";

    /**
     * Stored in the start intent as a Serializable under the key "key", and onStartCommand
     * switches on it.
     */
    public enum ServiceCommand {
        DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS,  //处理消息未读状态和消息撤回状态
        DEAL_NEW_MSG_READ_STATUS			    //处理新消息已读状态
    }
    /**
     * Both stores are passed to markRead and markRecalled in turn, so one server reply updates
     * peer and group messages alike.
     */
    private PeerMessageDB peerDB;
    private GroupMessageDB groupDB;


    /**
     * Fetches recalled message UUIDs and flags the matching local messages as recalled in both
     * databases, doing nothing when the user is not logged in. The work finishes later in the
     * callback, not before this method returns.
     */
    private void syncRecalledMessages(){
        if(!AppPrefs.isLogin(this)){
            return;
        }
        chatRequest.getRecalledMsgIds(this, new ResultCallback<RecalledMsgIds>(this,new DefaultResultParser()){
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log(tag + "getStaffRecalledMsgFail:" + e.getLocalizedMessage());
            }
            @Override
            public void onSucc(@NotNull Object t, @org.jetbrains.annotations.Nullable String errormsg,@org.jetbrains.annotations.Nullable String extra, int id) {
                LogUtils.log(tag + "getStaffRecalledMsgSucc:" + errormsg);
                RecalledMsgIds data = (RecalledMsgIds) t;
                List<String> uuidList = new ArrayList<>();
                // A null response or null UUID list leaves uuidList empty, and then no database is
                // touched and no event is posted.
                if (data!=null && data.getMsgUUIDs()!=null){
                    for (String s : data.getMsgUUIDs()) {
                        uuidList.add(s);
                    }
                }
                if (uuidList.size()>0){
                    // Both calls run before the check, so the group store is still updated when
                    // the peer store already matched; the 10077 event fires if either store
                    // reports an update.
                    boolean peerUpdated = markRecalled(uuidList,peerDB);
                    boolean groupUpdated = markRecalled(uuidList,groupDB);
                    if(peerUpdated|| groupUpdated){
                        BusEvent event = new BusEvent();
                        event.setType(10077);
                        BusProvider.getInstance().post(event);
                    }
                }
            }
        });

    }

    /**
     * Fetches groups of UUIDs from the server, flattens them and marks the matching local messages
     * as read in both databases, doing nothing when the user is not logged in.
     */
    private void syncUnreadStatus(){
        if(!AppPrefs.isLogin(this)){
            return;
        }
        chatRequest.getUnreadMsgIds(this, new ResultCallback<List<UnReadMsgIds>>(this,new DefaultResultParser()){
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log(tag + "getStaffUnreadMsgFail:" + e.getLocalizedMessage());
            }
            @Override
            public void onSucc(@NotNull Object t, @org.jetbrains.annotations.Nullable String errormsg,@org.jetbrains.annotations.Nullable String extra, int id) {
                LogUtils.log(tag + "getStaffUnreadMsgSucc:" + errormsg);
                List<UnReadMsgIds> data = (List<UnReadMsgIds>) t;
                List<String> uuidList = new ArrayList<>();
                // Each UnReadMsgIds entry can carry several UUIDs; for example, entries
                // [[a,b],[c]] become the list [a,b,c].
                if (data!=null && data.size()!=0){
                    for (UnReadMsgIds unReadMsgIds : data) {
                        for (String s : unReadMsgIds.getMsgUUID()) {
                            uuidList.add(s);
                        }
                    }
                }
                // Unlike the recall sync, this runs even with an empty list, so markRead is still
                // called and its return value decides whether the 10073 event is posted.
                boolean peerUpdated = markRead(uuidList,peerDB);
                boolean groupUpdated = markRead(uuidList,groupDB);
                if(peerUpdated|| groupUpdated){
                    BusEvent event = new BusEvent();
                    event.setType(10073);
                    BusProvider.getInstance().post(event);
                }
            }
        });
    }

    /**
     * Only does work when IMHelper.offlineMessage holds messages. It then tags each queued message
     * with whether the server lists its UUID among received unread ones.
     */
    private void syncNewMessages(){
        if(IMHelper.offlineMessage.size()==0 ){
            return;
        }
        chatRequest.getUnreadReceiveMsgIds(this, new ResultCallback<List<UnReadReceiveMsgIds>>(this,new DefaultResultParser()){
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log(tag +"getStaffNewMsgFail:" +e.getLocalizedMessage());
            }
            @Override
            public void onSucc(@NotNull Object t, @org.jetbrains.annotations.Nullable String errormsg,@org.jetbrains.annotations.Nullable String extra, int id) {
                LogUtils.log(tag +"getStaffNewMsgSucc:" +errormsg);
                List<UnReadReceiveMsgIds> data = (List<UnReadReceiveMsgIds>) t;
                // Used as a set: key and value are the same UUID, so each lookup below is a hash
                // check rather than a scan of the list.
                Map<String,String> map = new HashMap<>();
                if (data!=null && data.size()!=0){
                    for (UnReadReceiveMsgIds unReadMsgIds : data) {
                        for (String s : unReadMsgIds.getMsgUUID()) {
                            map.put(s,s);
                        }
                    }
                    // Each queued message gets exactly one 10071 event carrying it. The flag is
                    // the string "true" when the server listed its UUID and "false" otherwise.
                    for (IMessage iMessage : IMHelper.offlineMessage) {
                        if (map.containsKey(iMessage.getUUID())){
                            BusEvent event = new BusEvent();
                            event.setType(10071);
                            event.setMessage(iMessage);
                            event.setFlag("true");
                            BusProvider.getInstance().post(event);
                        }else{
                            BusEvent event = new BusEvent();
                            event.setType(10071);
                            event.setMessage(iMessage);
                            event.setFlag("false");
                            BusProvider.getInstance().post(event);
                        }
                    }
                    // The queue is cleared only after a non-empty server reply. An error or an
                    // empty reply keeps the messages for a later call.
                    IMHelper.offlineMessage.clear();
                }
            }
        });

    }

    /**
     * Outside the foreground the call is skipped without any notice. An IllegalStateException,
     * which startService can throw when background starts are restricted, is reported to Bugly
     * rather than crashing the caller.
     */
    public static void start(Context context, ServiceCommand command) {
        try {
            if(com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                Intent intent = new Intent(context, IMChatService.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("key", command);
                intent.putExtras(mBundle);
                context.startService(intent);
            }
        } catch (IllegalStateException e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Loads every message from db through its iterator, collects the local ids of those whose UUID
     * is in uuids, and flags them as recalled in one call. Returns false when nothing matches or
     * when any step throws; the exception is printed, not rethrown.
     */
    protected boolean markRecalled(List<String> uuids,IMessageDB db) {
        boolean result = false;
        ArrayList<IMessage> msgs = new ArrayList<>();
        List localmsgs = new ArrayList<>();
        try {
            MessageIterator iter = db.newMessageIterator();
            // The iterator is checked once for null, and the loop ends when next() returns null.
            while (iter != null) {
                IMessage msg = iter.next();
                if (msg == null) {
                    break;
                }
                msgs.add(msg);
            }

            // The nested scan costs messages × UUIDs comparisons; for example, 500 local messages
            // and 3 UUIDs mean 1500 equals calls. A UUID listed twice adds the same local id
            // twice.
            for (IMessage m : msgs) {
                for (String s : uuids) {
                    if (s.equals(m.getUUID())){
                        localmsgs.add(Long.valueOf(m.msgLocalID));
                    }
                }
            }
            LogUtils.log(tag +"被撤回消息localIds:" + localmsgs);
            // When nothing matches, the database call is skipped and result stays false, so the
            // caller posts no event for this store.
            if (localmsgs.size()>0){
                result = db.setMsgsRecallStats(localmsgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log(tag  +"更新消息撤回状态结果:" +result);
        return result;
    }

    /**
     * Uses the same scan as markRecalled, but the read update is attempted even with an empty id
     * list. The update is scoped to the user id stored in ImPrefs under "currentUid", and its
     * return value becomes the result.
     */
    protected boolean markRead(List<String> uuids,IMessageDB db) {
        boolean result = false;
        ArrayList<IMessage> msgs = new ArrayList<>();
        List localmsgs = new ArrayList<>();
        try {
            MessageIterator iter = db.newMessageIterator();
            while (iter != null) {
                IMessage msg = iter.next();
                if (msg == null) {
                    break;
                }
                msgs.add(msg);
            }

            for (IMessage m : msgs) {
                for (String s : uuids) {
                    if (s.equals(m.getUUID())){
                        localmsgs.add(Long.valueOf(m.msgLocalID));
                    }
                }
            }
            LogUtils.log(tag  +"未读消息localIds:" + localmsgs);
            result = db.setAllMsgReadStats(localmsgs,ImPrefs.getString("currentUid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log(tag  +"更新消息已读状态结果:" +result);
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log(tag + ":onCreate");
        chatRequest = new JiujiApiClient();
        peerDB = PeerMessageDB.getInstance();
        groupDB = GroupMessageDB.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(tag + ":onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log(tag + "onStartCommand---startId:" + startId);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ServiceCommand command = (ServiceCommand) bundle.getSerializable("key");
                if (command != null) {
                    switch (command) {
                        case DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS:
                            syncUnreadStatus();
                            syncRecalledMessages();
                            break;
                        case DEAL_NEW_MSG_READ_STATUS:
                            syncNewMessages();
                            break;
                    }
                }
            }
        }

        // The base class's return value decides how the system treats the service if its process
        // is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
