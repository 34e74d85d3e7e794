package com.ch999.jiujibase.data;

/**
 * A staff member's WeChat contact (wechat/corp/external/contact/staff): the name shown and the
 * link that adds the contact.
 */
public class StaffWechatInfo {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
