/*
 * Holds the VIP club index answer. The member block and the task centre have their own nested
 * types. Points, ads, sales and the more-welfare button stay untyped objects whose shape the class
 * leaves open. The task centre groups three lists that share one row type.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The VIP club index: the member, points, ads, sales and the task lists.
 */
public class VipClubBean {
    private UserInfoBean userInfo;
    /**
     * Untyped, like ad, sales and moreWelfareButton, so whoever reads it must cast or convert it
     * first.
     */
    private Object pointInfo;
    private List<Object> ad;
    private List<Object> sales;
    private Object moreWelfareButton;
    /**
     * A plain string that the class neither checks nor resolves.
     */
    private String saleLink;
    private TaskInfoBean taskInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public Object getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(Object pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<Object> getAd() {
        return ad;
    }

    public void setAd(List<Object> ad) {
        this.ad = ad;
    }

    public List<Object> getSales() {
        return sales;
    }

    public void setSales(List<Object> sales) {
        this.sales = sales;
    }

    public Object getMoreWelfareButton() {
        return moreWelfareButton;
    }

    public void setMoreWelfareButton(Object moreWelfareButton) {
        this.moreWelfareButton = moreWelfareButton;
    }

    public String getSaleLink() {
        return saleLink;
    }

    public void setSaleLink(String saleLink) {
        this.saleLink = saleLink;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    /**
     * Only the avatar is mapped from the member block; the parser ignores any other keys in it.
     */
    public static class UserInfoBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The daily, advanced and basic tasks of the task centre.
     */
    public static class TaskInfoBean {
        /**
         * dailyTasks, advancedTasks and basicsTasks all hold BasicsTasksBean rows, so the three
         * lists share one row shape.
         */
        private List<BasicsTasksBean> dailyTasks;
        private List<BasicsTasksBean> advancedTasks;
        private List<BasicsTasksBean> basicsTasks;

        public List<BasicsTasksBean> getDailyTasks() {
            return dailyTasks;
        }

        public void setDailyTasks(List<BasicsTasksBean> dailyTasks) {
            this.dailyTasks = dailyTasks;
        }

        public List<BasicsTasksBean> getAdvancedTasks() {
            return advancedTasks;
        }

        public void setAdvancedTasks(List<BasicsTasksBean> advancedTasks) {
            this.advancedTasks = advancedTasks;
        }

        public List<BasicsTasksBean> getBasicsTasks() {
            return basicsTasks;
        }

        public void setBasicsTasks(List<BasicsTasksBean> basicsTasks) {
            this.basicsTasks = basicsTasks;
        }

        public static class BasicsTasksBean {
        }
    }
}
