/*
 * Holds one prompt text, read and written through a getter and setter.
 */
package com.ch999.cart.model;

public class AppointmentTextEntity {
    private String prompt;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
