/*
 * Serializable holder for one image path string with a plain getter and setter.
 */
package com.brivinex.anima.model;

import java.io.Serializable;

public class AlbumImage implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
