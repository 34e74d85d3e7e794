package com.ch999.jiujibase.data;

/**
 * The answer of the lottery share call: the text to show the user.
 */
public class LotteryInfoEntity {
    private String prompt;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }}
