package com.scorpio.mylib.ottoBusProvider;

/**
 * An event on the bus: a code that says what happened, with optional data and flag.
 * Posters name the code setCode, setAction, setType, setWhat or setEventType; subscribers read
 * getCode, so all of them set the one code.
 */
public class BusEvent {

    private int code;
    private Object data;
    private String flag;

    public BusEvent() {
    }

    public BusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAction(int action) {
        setCode(action);
    }

    public void setType(int type) {
        setCode(type);
    }

    public void setWhat(int what) {
        setCode(what);
    }

    public void setEventType(int eventType) {
        setCode(eventType);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        setData(message);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
