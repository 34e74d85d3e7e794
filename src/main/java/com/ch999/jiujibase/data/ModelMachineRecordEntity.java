/*
 * Holds one day's records as a date string plus a list of RecordBean entries, each pairing a store
 * id and a ppid with a duration. A record is built with its date, and the list stays null until
 * setRecordBeans is called.
 */
package com.ch999.jiujibase.data;

/**
 * The demo-machine viewing records of one day.
 */
public class ModelMachineRecordEntity {
    public ModelMachineRecordEntity(String date) {
        this.date = date;
    }

    private String date;
    /**
     * Null until setRecordBeans runs; the getter returns this same list object.
     */
    private java.util.List<RecordBean> recordBeans;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<RecordBean> getRecordBeans() {
        return recordBeans;
    }

    public void setRecordBeans(java.util.List<RecordBean> recordBeans) {
        this.recordBeans = recordBeans;
    }
    /** How long one product was looked at in one store. */
    public static class RecordBean {
        /**
         * All three values are required at construction, since the class declares no no-argument
         * constructor.
         */
        public RecordBean(String shopid, String ppid, long duration) {
            this.shopid = shopid;
            this.ppid = ppid;
            this.duration = duration;
        }

        private String shopid;
        private String ppid;
        private long duration;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
