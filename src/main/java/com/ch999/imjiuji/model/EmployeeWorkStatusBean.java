package com.ch999.imjiuji.model;

/**
 * An employee's work status from the OA service.
 */
public class EmployeeWorkStatusBean {
}
