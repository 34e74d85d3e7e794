package com.scorpio.baselib.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * The one base of every callback the HTTP layer takes. validateReponse decides what a response
 * means: "error_msg_validate_onSuccess" goes on to parse validateData (the whole body when none
 * was set), "error_msg_validate_onTruncated" stops silently, empty goes on with validateData
 * (an error when there is none), any other text is the error message. The parsed bean has the
 * type argument the subclass names.
 */
public abstract class Callback<T> {
    public static final String SUCCESS = "error_msg_validate_onSuccess";
    public static final String TRUNCATED = "error_msg_validate_onTruncated";

    private final DefaultParser parser;
    private int requestCode;
    private String validateData;
    private String extraData;
    private String extraMsg;

    protected Callback(DefaultParser parser) {
        this.parser = parser == null ? new DefaultResultParser() : parser;
    }

    /** By default the whole body is the data. */
    public String validateReponse(String response, int id) throws Exception {
        validateData = response;
        return SUCCESS;
    }

    public abstract void onError(Call call, Exception e, int id);

    /** Hands the parsed bean to the subclass's onSucc form. */
    public abstract void deliverSucc(Object bean);

    /** Hands a bean parsed from a cached body to the subclass's onCache form. */
    public abstract void deliverCache(Object bean);

    public Object parseBean(String data) {
        return parser.parse(data, getBeanType());
    }

    /** The type argument of the nearest parameterized superclass that names a real type. */
    public Type getBeanType() {
        Class<?> cls = getClass();
        while (cls != null && cls != Callback.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getValidateData() {
        return validateData;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }
}
