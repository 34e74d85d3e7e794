package com.ch999.imjiuji.realm.object;

/**
 * A customer-service staff member of the staff list.
 */
public class IMStaffInfo {
    public int staffId;
    public String username;
    public String name;
    public int departmentId;
}
