package com.ch999.order.model;

import java.util.List;

/** The logistics log of a waybill as the server sends it: its state and the trace, newest first. */
public class WuliuLogs {
    private String state;
    private List<LogBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<LogBean> getData() {
        return data;
    }

    public void setData(List<LogBean> data) {
        this.data = data;
    }

    public static class LogBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
