package com.ch999.imjiuji.model;

import java.util.List;

/**
 * The welcome texts of an exclusive customer-service session, with the staff member's name.
 */
public class IMExclusiveWelcomeBean {
    public String staffName;
    public List<String> welcomes;
}
