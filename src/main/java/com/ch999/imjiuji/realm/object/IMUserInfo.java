package com.ch999.imjiuji.realm.object;

/**
 * A chat party's profile.
 */
public class IMUserInfo {
    private String username;

    public String getUsername() {
        return username;
    }
}
