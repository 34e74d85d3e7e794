/*
 * Holds the settings page: a list of row entries plus two switch states. Both booleans default to
 * false when the answer omits them, so a missing key reads as off.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The settings page's entries (member/settingIndex/v1): title, value shown at its end and link;
 * the states of the personal-recommendation and biometric-login switches.
 */
public class SettingUserCenterData {
    /**
     * Null if the answer has no list, so a screen that iterates it checks first.
     */
    private List<ItemBean> list;
    private boolean recommend;
    private boolean biometrics;

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isBiometrics() {
        return biometrics;
    }

    public void setBiometrics(boolean biometrics) {
        this.biometrics = biometrics;
    }

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    /** One entry. */
    public static class ItemBean {
        private String title;
        /**
         * A string even when it reads as a number, so it can be shown without parsing.
         */
        private String value;
        /**
         * Where a tap on the row leads. This class neither checks nor resolves it.
         */
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
