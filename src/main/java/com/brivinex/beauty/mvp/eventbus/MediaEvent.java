package com.brivinex.beauty.mvp.eventbus;

/**
 * Posted when a media cut finishes: the output name and the cut length in ms.
 */
public class MediaEvent {
    /**
     * Has no getters, so subscribers can only react to its type.
     */
    private String name;
    private int cutTime;

    public MediaEvent(String name, int cutTime) {
        this.name = name;
        this.cutTime = cutTime;
    }
}
