package com.ch999.imjiuji.model;

/**
 * One conversation of the user's IM session list (an exclusive customer-service session): the
 * session's target id, the staff member, the last message and whether it is pinned.
 */
public class IMMyConversation {
    public String sessionId;
    public int staffId;
    public String name;
    public String avatar;
    public String lastMsg;
    public String time;
    public int unreadCount;
    public boolean top;
}
