/*
 * Maps QQ's simple user-info answer. The field names match the JSON keys exactly, including the
 * underscore in figureurl_qq_2, so the parser can bind them through the getters and setters.
 */
package com.ch999.user.model;

/**
 * QQ's simple user info (user/get_simple_userinfo); ret 0 is success.
 */
public class QQInfo {
    /**
     * Read this before trusting nickname or the picture field.
     */
    private int ret;
    private String msg;
    private String nickname;
    private String figureurl_qq_2;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

}
