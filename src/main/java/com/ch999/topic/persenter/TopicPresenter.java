/*
 * Wraps three flow requests, submitting a flow step, loading frame data and submitChargeOrder,
 * each reporting to its own callback type. Each single-argument constructor fills one of the three
 * callback fields and leaves the others null. A caller must therefore use the constructor that
 * matches the method it calls, or the three-argument one. frameData keeps the last FrameData
 * delivered.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class TopicPresenter {
    SubmitInterFace submitCallback;
    BaseResCallback callback;
    TopicLocatInterface locateCallback;
    FrameData frameData;
    TopicRequests request=new TopicRequests();
    /**
     * Sets only submitCallback, so only submit may be called on an instance built this way.
     */
    public TopicPresenter(SubmitInterFace callback) {
        this.submitCallback=callback;
    }
    /**
     * action, status and fuid go to submitFlow unchanged. The String reply reaches isSucc, and
     * failures reach isFail with the exception's message.
     */
    public void submit(Context context,String action,String status,String fuid){
        request.submitFlow(context, action, status, fuid, new ResultCallback<String>(context,new DefaultResultParser()){

            @Override
            public void onError(Call call, Exception e, int i) {
                submitCallback.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                submitCallback.isSucc(o);
            }
        });
    }
    public TopicPresenter(BaseResCallback callback) {
        this.callback=callback;
    }

    public void loadFrame(Context context,String token){
        request.getFlowInfo(context, token, new ResultCallback<FrameData>(context,new DefaultResultParser()){

            @Override
            public void onCache(Object o, int i) {
                // A non-null cached FrameData is forwarded first and a fresh one may follow, so
                // the callback can receive two results for one call.
                super.onCache(o, i);
                if (o!=null){
                    frameData = (FrameData) o;
                    callback.onSucc(frameData);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                frameData = (FrameData) o;
                callback.onSucc(frameData);
            }
        });
    }

    /**
     * Sends token and address through submitChargeOrder and reports to locateCallback, which only
     * the TopicLocatInterface constructors set.
     */
    public void locate(Context context,String token,String address){
        request.submitChargeOrder(context, token, address, new ResultCallback<String>(context,new DefaultResultParser()){

            @Override
            public void onError(Call call, Exception e, int i) {
                locateCallback.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                locateCallback.succs(o);
            }
        });
    }
    public TopicPresenter(TopicLocatInterface callback) {
        this.locateCallback=callback;
    }

    public TopicPresenter(TopicLocatInterface locateCallback, BaseResCallback callback, SubmitInterFace submitCallback) {
        this.locateCallback = locateCallback;
        this.callback = callback;
        this.submitCallback = submitCallback;
    }
}
