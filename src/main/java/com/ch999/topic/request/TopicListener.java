/*
 * Declares callbacks for results, failures, history entries, notices and a further result, each
 * receiving its data.
 */
package com.ch999.topic.request;

import com.ch999.topic.model.ShopdetailData;

import java.util.List;

public interface TopicListener {
    void onSucc(Object o);

    void onFail(String s);

    void onHistory(List<ShopdetailData.HistoryBean> data);

    void onNotice(String s);

    void onResult(Object notice);
}
