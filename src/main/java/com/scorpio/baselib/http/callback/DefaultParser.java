package com.scorpio.baselib.http.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * Turns the validated response text into the type a callback names: text stays text, anything
 * else is read as JSON into that type.
 */
public class DefaultParser {

    public Object parse(String data, Type type) {
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return data;
        }
        return JSON.parseObject(data, type);
    }
}
