/*
 * A holder for a list of log entries, each carrying a comment, a dtime and an inUser as plain
 * strings; the accessors only store and return values, with no parsing or checks.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class OrderData {
    /**
     * Stays null until setLogs runs; getLogs hands back the same list reference it was given, so a
     * caller's changes to it show through.
     */
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public static class LogsBean {
        private String comment;
        private String dtime;
        private String inUser;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public String getInUser() {
            return inUser;
        }

        public void setInUser(String inUser) {
            this.inUser = inUser;
        }

    }

}
