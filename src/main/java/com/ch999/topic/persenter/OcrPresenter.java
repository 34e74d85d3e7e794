/*
 * Runs three requests, staff binding, a product check and text recognition from an image file, and
 * reports each to the TopicView through its own pair of success and failure methods. Only the
 * product check goes through a static TopicRequests method; the other two use the instance held
 * here.
 */
package com.ch999.topic.persenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.TopicView;
import com.ch999.topic.model.OrcData;
import com.ch999.topic.request.TopicRequests;
import com.ch999.util.AData;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.io.File;

import okhttp3.Call;

public class OcrPresenter {
    TopicView view;
    TopicRequests request=new TopicRequests();

    public OcrPresenter(TopicView view) {
        this.view = view;
    }

    /**
     * Sends the AData to bindStaff. The reply is typed as a Boolean and reaches onVerifySucc as an
     * Object.
     */
    public void verify(Activity context, AData adata){
        request.bindStaff(context, adata, new ResultCallback<Boolean>(context,new DefaultResultParser()){

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onVerifyFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onVerifySucc(o);
            }
        });
    }
    public void sendNotice(Context context, int type, String url){
        TopicRequests.checkProduct(context, url, new ResultCallback<String>(context,new DefaultResultParser()){
            @Override
            public void onError(Call call, Exception e, int i) {
                // With type 1 the view sees the exception's localized message; with any other type
                // it gets the url back instead. For example, type 2 yields the url that was
                // checked.
                view.onFail((type == 1 ? e.getLocalizedMessage() : url));
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onSucc(o);
            }
        });
    }

    public void recognize(Context context, File file){
        request.recognizeText(context, file, new ResultCallback<OrcData>(context,new DefaultResultParser()){

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onRecognizeFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onRecognizeSucc(o);
            }
        });
    }
}
