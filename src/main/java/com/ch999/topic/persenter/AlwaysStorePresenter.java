/*
 * Loads the user's frequently used stores and shows them on the view as content, empty or error.
 * requestAlwaysStore sends the request, and both the cached answer and the fresh answer go through
 * displayData. displayData builds a display string of services for each store on an IO thread,
 * then updates the view on the main thread. The shared subscription field lets a newer displayData
 * call or detachView cancel work still in flight, so a stale list does not reach a view that is
 * gone.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AlwaysStorePresenter implements AlwaysStoreInterface.IAlwaysStorePresenter {
    private AlwaysStoreInterface.IAlwaysStoreView view;
    private TopicRequests request;
    private Context context;
    /**
     * Holds the latest displayData pipeline; each new call cancels the previous one before
     * replacing it.
     */
    private Subscription subscription;

    public AlwaysStorePresenter(Context context, AlwaysStoreInterface.IAlwaysStoreView view) {
        this.context = context;
        this.view = view;
        request = new TopicRequests();
    }

    private void displayData(final List<AlwaysStoreData> list) {
        // Cancels an unfinished pipeline first, so the cached result cannot land after the fresher
        // network result that replaced it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.create(new Observable.OnSubscribe<List<AlwaysStoreData>>() {
            @Override
            public void call(Subscriber<? super List<AlwaysStoreData>> subscriber) {
                // Changes the beans in place: each one gets a serviceStr that the view reads
                // later.
                for (AlwaysStoreData bean:list){
                    StringBuilder sb = new StringBuilder("");
                    if (bean.getService() != null){
                        // Joins the service names with a space after each one, so ["A","B"] gives
                        // "A B ", and a null service list gives an empty string.
                        for (String s:bean.getService()){
                            sb.append(s).append(" ");
                        }
                    }
                    bean.setServiceStr(sb.toString());
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<AlwaysStoreData>>() {
            @Override
            public void call(List<AlwaysStoreData> regularRevealData) {
                // An empty list shows the empty view rather than content; hideLoading runs in both
                // branches.
                if (regularRevealData.size() > 0) {
                    view.getAlwaysStoreSuccess(regularRevealData);
                    view.showContentView();
                } else {
                    view.showEmptyView();
                }
                view.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.showErrorView();
            }
        });
    }

    @Override
    public void detachView() {
        // Cancels HTTP calls tagged with the context given to the constructor; the finally block
        // still unsubscribes whether or not the cancel throws.
        try {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.cancelTag(context);
        } catch (Exception e) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        } finally {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void requestAlwaysStore() {
        // The callback can fire twice, once from cache and once from the network; a null response
        // in either path shows the empty view.
        request.getAllStores(context, new ResultCallback<List<AlwaysStoreData>>(context, new DefaultResultParser()) {

            @Override
            public void onCache(Object response, String responseJson, int total) {
                // The base onCache runs before this class handles the cached response.
                super.onCache(response, responseJson, total);
                if (response == null) {
                    view.showEmptyView();
                    view.hideLoading();
                } else {
                    displayData((List<AlwaysStoreData>) response);
                }
            }

            @Override
            public void onSucc(Object response, String responseJson, String desc, int total) {
                if (response == null) {
                    view.showEmptyView();
                    view.hideLoading();
                } else {
                    displayData((List<AlwaysStoreData>) response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int total) {
                view.showErrorView();
                view.hideLoading();
            }
        });

    }
}
