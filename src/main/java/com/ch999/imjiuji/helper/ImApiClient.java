/*
 * Wraps the chat module's server calls: each method builds a new HttpRequest, picks GET, POST or a
 * raw string POST, adds its parameters and hands the parsed result to the given ResultCallback.
 * The only shared state is the context used as the request tag and three base URLs fixed when the
 * instance is built. No method depends on another having run first, so calls can be made in any
 * order. Most endpoints sit under imServiceUrl, product, browsing and order lookups under
 * imWebUrl, and the staff work status under oaUrl.
 */
package com.ch999.imjiuji.helper;

import android.content.Context;
import android.net.Uri;

import com.beetle.bauhinia.entity.IMEvaluateTagBean;
import com.beetle.bauhinia.entity.IMMyMessage;
import com.beetle.bauhinia.entity.IMUserComment;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.io.File;
import java.util.List;

public class ImApiClient {

    /**
     * Tag for every request here except getUserInfo, which tags with the context it is given.
     */
    public Context context;
    /**
     * Field initializers run once per instance, so if the host from ApiConfig changes later, an
     * existing client keeps the old host in this and imWebUrl.
     */
    public String imServiceUrl = ApiConfig.getHostUrl() + "/imservice/api/";
    public String imWebUrl = ApiConfig.getHostUrl() + "/web/api/im/";
    /**
     * A fixed host, not derived from ApiConfig like the two URLs above, so host switching does not
     * reach getEmployeeWorkStatus.
     */
    public String oaUrl = "https://m.mall.example/web/api/oa/";

    public ImApiClient(Context context) {
        this.context = context;
    }

    /**
     * Sends only the two form values fromType and fromId; no file content is attached to this
     * request.
     */
    public void uploadEntranceFile(String fromType, String fromId, ResultCallback<String> callback){
        new HttpRequest().post().url(imServiceUrl + "entrance/upload/v1").tag(context).addParam("fromType", fromType).addParam("fromId", fromId).build().execute(callback);
    }

    /**
     * Delegates to JiujiApiClient, which uploads into the "imservice" collection and reports a
     * FileResultBean.
     */
    public void uploadFile(File file, Uri uri, ResultCallback<FileResultBean> resultCallback) {
        JiujiApiClient client = new JiujiApiClient();
        // A non-null file wins; the uri is sent only when file is null, so passing both ignores
        // the uri.
        client.uploadFileToCollection(context, file == null ? uri : file, "imservice", resultCallback);
    }

    /**
     * settlementStatus travels under the key "settleStatus", and tagIds goes as a single string,
     * so the caller must format several ids into it.
     */
    public void addKefuComment(int staffId, int star, String tagIds, String dialogueId, String content, int settlementStatus, ResultCallback<String> callback) {
        new HttpRequest().post()
                .url(imServiceUrl + "kefu/addKeFuComment/v1")
                .addIntParam("staffId", staffId)
                .addIntParam("star", star)
                .addParam("tagIds", tagIds)
                .addParam("dialogueId", dialogueId)
                .addParam("content", content)
                .addIntParam("settleStatus", settlementStatus)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Built with get() even though it adds data; type and orderId go as integers and targetId as
     * text.
     */
    public void addOrderInfo(String targetId, int type, int orderId, ResultCallback<String> callback) {
        new HttpRequest().get().url(imServiceUrl + "imOrderInfo/addOrderInfo/v1")
                .tag(context)
                .addParam("targetId", targetId)
                .addIntParam("type", type)
                .addIntParam("orderId", orderId)
                .build()
                .execute(callback);
    }

    /**
     * An empty POST: nothing in the request names which dialogue to close.
     */
    public void closeDialogue(ResultCallback<String> callback) {
        new HttpRequest().post().url(imServiceUrl + "imDialogueRecord/close/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * beforeTime is turned into decimal text by string concatenation, so 1700000000000 is sent as
     * "1700000000000" under deleteTs.
     */
    public void deleteKefuMessage( long beforeTime, ResultCallback<String> callback) {
        new HttpRequest().post().url(imServiceUrl + "imMsgStatus/delete/kefu/message/v1")
                .tag(context)
                .addParam("deleteTs", beforeTime + "")
                .build()
                .execute(callback);
    }

    /**
     * userType is always 0 here, sent as an int, and messageIds is passed through as one string.
     */
    public void deleteMessages(String messageIds, ResultCallback<String> callback) {
        new HttpRequest().post().url(imServiceUrl + "messageTools/delete/messages/v1")
                .tag(context)
                .addIntParam("userType", 0)
                .addParam("msgIds", messageIds)
                .build()
                .execute(callback);
    }

    public void getCurrentUserComment(ResultCallback<List<IMUserComment>> callback) {
        new HttpRequest().get().url(imServiceUrl + "kefu/getCurrentUserComment/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The id goes out as staffId and the result is parsed as IMUserInfo, not IMStaffInfo.
     */
    public void getDepartStaffInfo(int id, ResultCallback<IMUserInfo> callback) {
        new HttpRequest().get().url(imServiceUrl + "DepartStaff/getDepartStaffInfo/v1")
                .tag(context)
                .addIntParam("staffId", id)
                .build()
                .execute(callback);
    }

    /**
     * Uses oaUrl, so this call goes to the fixed host, with the id sent as ch999Id.
     */
    public void getEmployeeWorkStatus(int id, ResultCallback<EmployeeWorkStatusBean> callback) {
        new HttpRequest().get().url(oaUrl + "getEmployeeWorkStatus")
                .tag(context)
                .addIntParam("ch999Id", id)
                .build()
                .execute(callback);
    }


    /**
     * Only targetId is sent; the path is kept exactly as the server route spells it.
     */
    public void getExclusiveWelcomes(String targetId, ResultCallback<IMExclusiveWelcomeBean> callback) {
        new HttpRequest().get().url(imServiceUrl + "jiuji/kefu/getExclusiveWelecomes/v1")
                .addParam("targetId", targetId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Takes no parameters and parses the reply as a list of IMMyConversation.
     */
    public void getConversationList(ResultCallback<List<IMMyConversation>> callback) {
        new HttpRequest().get().url(imServiceUrl + "imSession/newIM/list/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * beginTime is sent in decimal text. Older messages are fetched relative to that time, not by
     * offset.
     */
    public void getHistoryMessages(long beginTime, int size, String targetId, boolean isGroupChat, ResultCallback<List<IMMyMessage>> callback) {
        new HttpRequest().get().url(imServiceUrl + "chatLog/newIM/msg/member/history/v1")
                .addParam("beginTime", beginTime + "")
                .addIntParam("size", size)
                .addParam("targetId", targetId)
                .addBooleanParam("groupFlag", isGroupChat)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * commentId is sent as "id" to the v2 route, and the reply is read as evaluation tags.
     */
    public void getKefuComments(int commentId, ResultCallback<List<IMEvaluateTagBean>> callback) {
        new HttpRequest().get().url(imServiceUrl + "kefu/getKeFuComment/v2")
                .addIntParam("id", commentId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Goes to imWebUrl; ppids and type are sent as strings without checks.
     */
    public void getProductInfo(String ppids, String type, ResultCallback<List<IMProductDataBean>> callback) {
        new HttpRequest().get().url(imWebUrl + "getProductInfo/v2")
                .tag(context)
                .addParam("ppids", ppids)
                .addParam("type", type)
                .build()
                .execute(callback);
    }

    /**
     * isGoBelieve is always true, so callers cannot ask for the other staff list.
     */
    public void getStaffList(ResultCallback<List<IMStaffInfo>> callback) {
        new HttpRequest().get().url(imServiceUrl + "kefu/staffList")
                .addBooleanParam("isGoBelieve", true)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Each page asks for a fixed 20 entries, so pageNum 3 with 1-based numbering would cover
     * entries 41 to 60.
     */
    public void getBrowsingHistory(String tabs, int pageNum, ResultCallback<IMWatchRecordListNewBean> callback) {
        new HttpRequest().get().url(imWebUrl + "getUserBrowsingHistory/v2")
                .addParam("tabs", tabs)
                .addIntParam("pageNo", pageNum)
                .addIntParam("pageSize", 20)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Tags the request with the context passed here, not the instance field, so it belongs to the
     * caller's lifecycle.
     */
    public void getUserInfo(Context context, String userName, String uid, ResultCallback<IMUserInfo> callback) {
        new HttpRequest().get().url(imServiceUrl + "common/jiuji/getUserInfo")
                .tag(context)
                .addParam("userName", userName)
                .addParam("uid", uid)
                .build()
                .execute(callback);
    }

    /**
     * The page size is fixed at 20, as in getBrowsingHistory.
     */
    public void getUserOrders(String business, String keyword, String status, boolean displayInvoice, int pageNum, ResultCallback<IMOrderListNewBean> callback) {
        // Every filter is optional text passed as is; displayInvoice goes as a boolean and the
        // page number as pageNo.
        new HttpRequest().get().url(imWebUrl + "getUserOrderByType/v2")
                .tag(context)
                .addParam("business", business)
                .addParam("keyword", keyword)
                .addParam("status", status)
                .addBooleanParam("displayInvoice", displayInvoice)
                .addIntParam("pageNo", pageNum)
                .addIntParam("pageSize", 20)
                .build()
                .execute(callback);
    }

    /**
     * Unlike the other methods, the URL is built on each call from the current host, and the body
     * is the raw content string rather than form parameters. The xservicename header names the
     * target service on that gateway, so dropping it would change where the request is routed.
     */
    public void getOrdersByTypeAndUserId(String content, ResultCallback<IMOrderDataListBean> resultCallback) {
        new HttpRequest().postString().url(ApiConfig.getHostUrl() + "/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2")
                .tag(context)
                .addHeader("xservicename", "oa-orderservice")
                .content(content)
                .build()
                .execute(resultCallback);
    }

    /**
     * No parameters; the reply is parsed as IMRankInfo for the caller's place in the queue.
     */
    public void getWaitingNumber(ResultCallback<IMRankInfo> resultCallback) {
        new HttpRequest().get().url(imServiceUrl + "imDialogueRecord/getWaitingNumber/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The config comes back as an unparsed string, left for the caller to decode.
     */
    public void getClientConfig(ResultCallback<String> resultCallback) {
        new HttpRequest().get().url(imServiceUrl + "imHomeConfig/getClientConfig/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Like getClientConfig, returns raw text from the v2 welcome route.
     */
    public void getWelcomeInfo(ResultCallback<String> resultCallback) {
        new HttpRequest().get().url(imServiceUrl + "HomePage/get/welcome/info/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * An empty POST, like closeDialogue; no queue or dialogue id is sent.
     */
    public void giveUpWaiting(ResultCallback<String> resultCallback) {
        new HttpRequest().post().url(imServiceUrl + "imDialogueRecord/giveUpWaiting/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * commonType is sent as "type" and picks which set of common words the server returns.
     */
    public void getCommonWords(int commonType, ResultCallback<List<IMCommonWordsBean>> resultCallback) {
        new HttpRequest().get().url(imServiceUrl + "imCommonlyUsedWords/getRecords/v1")
                .tag(context)
                .addIntParam("type", commonType)
                .build()
                .execute(resultCallback);
    }

    /**
     * userType goes as the string "0", the same value deleteMessages sends as an int; uuid is sent
     * under msgIds.
     */
    public void recallMessages(String uuid, ResultCallback<String> resultCallback) {
        new HttpRequest().post().url(imServiceUrl + "messageTools/recall/messages/v1")
                .tag(context)
                .addParam("userType", "0")
                .addParam("msgIds", uuid)
                .build()
                .execute(resultCallback);
    }

    /**
     * A POST with no parameters that returns the raw reply string.
     */
    public void getExclusiveInfo(ResultCallback<String> resultCallback) {
        new HttpRequest().post().url(imServiceUrl + "member/report/exclusive/info/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Both ids are sent as strings; targetType is not checked before sending.
     */
    public void setHistoryAsRead(String targetId, String targetType, ResultCallback<String> resultCallback) {
        new HttpRequest().post().url(imServiceUrl + "imMessageHistory/setHistoryAsRead/v1")
                .tag(context)
                .addParam("targetId", targetId)
                .addParam("targetType", targetType)
                .build()
                .execute(resultCallback);
    }
}
