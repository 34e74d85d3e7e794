/*
 * Sends the message-center HTTP calls through the HttpRequest builder: one method per endpoint,
 * each choosing GET or POST, a URL and the request params. Every method builds a new request and
 * hands its callback straight to execute, so results and errors reach the caller only through that
 * callback. The class keeps no state between calls, so the methods can be called in any order.
 * Some URLs are built on ApiConfig.getApiUrl with a relative path. Others use ApiConfig.getHostUrl
 * with a path that starts with a slash.
 */
package com.ch999.msgcenter.model.request;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.msgcenter.model.bean.MsgCenterNewData;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.builder.RequestBuilder;

public class MsgCenterRequest {
    /**
     * Sends a GET with no params. The callback is typed to the same data class that getMsgList
     * returns.
     */
    public void clearMsg(MsgResponseCallback<NewEditionMsgCenterData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/clearMsg/v1")
                .build()
                .execute(callback);
    }

    public void deleteExclusiveSession(String sessionId, MsgResponseCallback<String> callback) {
        // Sends the session id under the param name targetId, the same name that
        // topExclusiveSession uses.
        new HttpRequest()
                .post()
                .url(ApiConfig.getHostUrl() + "/imservice/api/messageTools/delete/exclusive/session/v1")
                .addParam("targetId", sessionId)
                .build()
                .execute(callback);
    }

    /**
     * Sends the message type as an int param to the settings endpoint on the host URL.
     */
    public void deleteMsgType(int type, MsgResponseCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getHostUrl() + "/web/api/msgCenterSetting/saveDel/v1")
                .addIntParam("type", type)
                .build()
                .execute(callback);
    }

    public void getMsgList(String type, int page, int subType, MsgResponseCallback<NewEditionMsgCenterData> callback) {
        // Keeps the builder in a local instead of chaining to execute, so the optional subType
        // param can be added before build.
        RequestBuilder requestBuilder = new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/msgCenter/v1")
                .addParam("type", type)
                .addIntParam("page", page);
        // A subType of 0 means "not given" and leaves the param out. For example, subType 3 adds
        // subType=3, while 0 sends only type and page.
        if (subType != 0) {
            requestBuilder.addIntParam("subType", subType);
        }
        requestBuilder.build()
                .execute(callback);
    }

    /**
     * The context is used only as the request tag and is not passed to the callback.
     */
    public void getMsgListV3(Context context, MsgResponseCallback<MsgCenterNewData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/msgCenter/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the flag as a boolean param next to the int type.
     */
    public void changeNoDisturb(boolean noDisturb, int type, MsgResponseCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "msgcenterNodisturb/changeNoDisturb/v1")
                .addBooleanParam("noDisturb", noDisturb)
                .addIntParam("type", type)
                .build()
                .execute(callback);
    }

    /**
     * These three methods take a ResultCallback from the base library instead of
     * MsgResponseCallback, so their responses go through that callback's own checks.
     */
    public void commitReply(String contentId, String content, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "reviews/commitReply/v1")
                .addParam("id", contentId)
                .addParam("content", content)
                .build()
                .execute(callback);
    }

    public void likeAskEveryone(String id, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "askEveryone/liked/v2")
                .addParam("id", id)
                .build()
                .execute(callback);
    }

    public void upVoteReview(String id, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "reviews/upVote/v1")
                .addParam("id", id)
                .build()
                .execute(callback);
    }

    /**
     * The int top is sent under the param name action, not top.
     */
    public void topExclusiveSession(String sessionId, int top, MsgResponseCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getHostUrl() + "/imservice/api/messageTools/top/exclusive/session/v1")
                .addParam("targetId", sessionId)
                .addIntParam("action", top)
                .build()
                .execute(callback);
    }

    //保存置顶
    public void saveTopSetting(int type, int action, MsgResponseCallback<String> callback) {
        // Sends action and type as int params to the saveTop settings endpoint on the host URL.
        new HttpRequest()
                .post()
                .url(ApiConfig.getHostUrl() + "/web/api/msgCenterSetting/saveTop/v1")
                .addIntParam("action", action)
                .addIntParam("type", type)
                .build()
                .execute(callback);
    }
}
