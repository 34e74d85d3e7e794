/*
 * Posts a comment on a topic and toggles a praise flag. Each outcome goes to a shared
 * BaseResCallback view as onSucc or onFail.
 */
package com.ch999.topic.persenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * 评论presenter
 */
public class CommentPresenter {
    BaseResCallback view;
    TopicRequests request = new TopicRequests();

    public CommentPresenter(BaseResCallback view) {
        this.view = view;
    }

    public void submitComment(final Context context, String issueid, String contentTxt) {
        // On success, shows a toast with the fixed prefix followed by the saved comment text, then
        // forwards the comment entity to the view.
        request.addTopicComment(context, issueid, contentTxt, new ResultCallback<TopicCommData.CommentEntity>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                TopicCommData.CommentEntity data = (TopicCommData.CommentEntity) o;
                // The context is final so that the anonymous callback can use it for the toast.
                ToastUtils2.show(context, "评论内容:" + data.getComment());
                view.onSucc(o);
            }
        });
    }

    /**
     * Calls togglePraise, not a comment request: iscancle is sent as given, and the string reply
     * is forwarded uncast.
     */
    public void loadCommentText(Activity context, String topicId, String iscancle) {
        request.togglePraise(context, topicId, iscancle, new ResultCallback<String>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onSucc(o);
            }
        });
    }
}
