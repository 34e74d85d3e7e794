/*
 * Validates raw response text for the callback base: unparseable text yields an error message,
 * while parsed JSON is stored re-serialized as extra data and an empty string is returned.
 */
package com.ch999.topic.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scorpio.baselib.http.callback.BaseCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

public abstract class JsonResponseCallback<T> extends BaseCallback<T> {

    public JsonResponseCallback(DefaultResultParser parser) {
        super(parser);
    }

    @Override
    public String validateReponse(String response, int id) {
        JSONObject json = null;
        try {
            json = JSON.parseObject(response);

        }catch (Exception e){
            e.printStackTrace();
        }
        if (json == null){
            return "Response is not json data->" + response;
        }
        setExtraData(json.toJSONString());
        // The untouched raw text, not the re-serialized form, becomes validated data only when
        // "stats" is present and equals 1.
        if(json.containsKey("stats") && json.getIntValue("stats") == 1){
            setValidateData(response);
        }
        return "";
    }
}
