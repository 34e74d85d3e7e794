package com.ch999.topic.model;

/**
 * The text recognised in an uploaded photo (WordIdentificat).
 */
public class OrcData {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
