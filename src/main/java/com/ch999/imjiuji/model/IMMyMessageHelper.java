package com.ch999.imjiuji.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.message.Text;
import com.ch999.imjiuji.realm.object.IMUserInfo;

/**
 * Builds the chat's messages. A message travels as a Text whose text is the JSON of its fields.
 */
public class IMMyMessageHelper {
    /**
     * type: 1 picture, 2 voice, 6 video (as the presenter sends them), 4 product card and 5 order
     * card (numbers chosen here). The card fields (product, order, evaluation) stay empty for file
     * messages.
     */
    public static Text createTextMessage(Context context, int type, String content, String url, String cover,
                                         long size, int width, int height, int duration, int productId,
                                         String productName, int orderType, String orderId, String orderPrice,
                                         int score, String evaluation, IMUserInfo fromUser, IMUserInfo toUser,
                                         long msgId) {
        JSONObject body = new JSONObject(true);
        body.put("type", type);
        body.put("content", content);
        body.put("url", url);
        body.put("cover", cover);
        body.put("size", size);
        body.put("width", width);
        body.put("height", height);
        body.put("duration", duration);
        body.put("productId", productId);
        body.put("productName", productName);
        body.put("orderType", orderType);
        body.put("orderId", orderId);
        body.put("orderPrice", orderPrice);
        body.put("score", score);
        body.put("evaluation", evaluation);
        body.put("from", fromUser == null ? null : fromUser.getUsername());
        body.put("to", toUser == null ? null : toUser.getUsername());
        body.put("msgId", msgId);
        return new Text(body.toJSONString());
    }
}
