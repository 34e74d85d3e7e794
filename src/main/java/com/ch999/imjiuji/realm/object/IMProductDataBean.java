package com.ch999.imjiuji.realm.object;

/**
 * A product card sent in the chat; the service keys it by uqId, the chat by ppid.
 */
public class IMProductDataBean {
    private String ppid;
    private String uqId;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUqId() {
        return uqId;
    }
}
