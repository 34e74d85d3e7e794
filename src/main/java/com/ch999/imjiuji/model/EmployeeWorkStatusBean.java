package com.ch999.imjiuji.model;

/**
 * An employee's work status from the OA service: its code and the text to show.
 */
public class EmployeeWorkStatusBean {
    public int status;
    public String statusName;
}
