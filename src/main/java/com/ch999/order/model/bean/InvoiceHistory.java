/*
 * Wraps one page of invoice applications: a total count and the records for that page. The total
 * is set on its own and is not derived from the records, so the two may differ, e.g. total 25 with
 * 10 records on the page. RecordBean keeps all five of its values, including amount and
 * createTime, as text.
 */
package com.ch999.order.model.bean;

import java.util.List;

/** The member's invoice applications, a page of them (invoiceManage/getRecord/v1). */
public class InvoiceHistory {
    private int total;
    /**
     * Null until set, so code that iterates must allow for null as well as an empty list.
     */
    private List<RecordBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so it can be built without an InvoiceHistory instance.
     */
    public static class RecordBean {
        private String subId;
        private String title;
        private String amount;
        private String status;
        private String createTime;

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
