package com.brivinex.beauty.bean;

/**
 * One recognized sentence: its text, its end time in seconds from speech start, and a
 * punctuation mark that arrived with the following result.
 */
public class Sentence {
    /**
     * text is public as well as having accessors, so it can change without setText.
     */
    public String text;
    private float time;
    /**
     * Has a setter but no getter; only toString reads it.
     */
    private String punct;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setPunct(String punct) {
        this.punct = punct;
    }

    @Override
    public String toString() {
        return "Sentence{text=" + text + ", time=" + time + ", punct=" + punct + "}";
    }
}
