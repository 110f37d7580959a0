/*
 * Event carrying one photo path, fixed at construction and read through getPath.
 */
package com.brivinex.beauty.mvp.eventbus;

public class PhotoEvent {
    private String path;

    public PhotoEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
