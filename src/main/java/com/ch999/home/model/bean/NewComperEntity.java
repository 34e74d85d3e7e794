package com.ch999.home.model.bean;

/**
 * The new-comer tips of the home page.
 */
public class NewComperEntity {
    public String title;
    public String link;
}
