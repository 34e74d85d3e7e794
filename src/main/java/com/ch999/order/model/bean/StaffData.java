/*
 * Holds four display values of one staff member as strings: name, jobName, avatar and score; the
 * accessors only store and return them, and each stays null until its setter runs.
 */
package com.ch999.order.model.bean;

/** One staff member as the staff page shows them (shop/api/staff/getInfo/v1; fields chosen here). */
public class StaffData {
    private String name;
    private String jobName;
    private String avatar;
    /**
     * A string rather than a number, so any formatting of the score is left to whoever shows it.
     */
    private String score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
