/*
 * Carries one page of a ranking: currentPage and totalPage as ints plus a list of StaffBean rows,
 * each with a rank, name and score. The class does no paging itself and holds no link between rows
 * and pages beyond what is set on it.
 */
package com.ch999.order.model.bean;

import java.util.List;

/** A page of the staff evaluation ranking (shop/api/staff/getStaffRank/v1; fields chosen here). */
public class StaffListData {
    /**
     * Both page fields default to 0, so an unset object reads as page 0 of 0.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Null until setList runs, and returned as the same reference it was given.
     */
    private List<StaffBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<StaffBean> getList() {
        return list;
    }

    public void setList(List<StaffBean> list) {
        this.list = list;
    }

    /**
     * A separate row type from StaffData: rank is an int, while name and score are strings.
     */
    public static class StaffBean {
        private int rank;
        private String name;
        private String score;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
