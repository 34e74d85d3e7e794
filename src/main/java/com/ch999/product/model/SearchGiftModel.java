/*
 * Talks to the gift endpoint with two GETs that differ in their act value. One loads the gift
 * offer for a search word; the other sends a request for a word and a rule id. Both append the
 * current time in milliseconds, so repeated calls produce distinct URLs. SearchModel.requestGift
 * sends the same act value to a different URL, without a timestamp.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GiftEntity;
import com.scorpio.baselib.http.HttpRequest;

import java.util.Date;

public class SearchGiftModel {

    public void fetchSearchGift(Context context, String word, ResultCallback<GiftEntity> callback) {
        new HttpRequest().get()
                .url(ApiConfig.GIFT_URL)
                .addParam("act", "loadSearchGift")
                .addParam("word", word)
                .addParam("t", new Date().getTime() + "")
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void sendSearchGift(Context context, String word, String ruleId, ResultCallback<String> callback) {
        // The rule id picks which gift rule the word is sent against, and the callback receives
        // the raw reply string.
        new HttpRequest().get()
                .url(ApiConfig.GIFT_URL)
                .addParam("act", "sendSearchGift")
                .addParam("word", word)
                .addParam("ruleId", ruleId)
                .addParam("T", new Date().getTime() + "")
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
