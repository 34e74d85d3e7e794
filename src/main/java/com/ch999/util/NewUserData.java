package com.ch999.util;

/**
 * The answer of registering or binding an account.
 */
public class NewUserData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The account registered or bound. */
    public static class DataBean {
        private String userId;
        private String signTicket;
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSignTicket() {
            return signTicket;
        }

        public void setSignTicket(String signTicket) {
            this.signTicket = signTicket;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
