/*
 * Serializable base image record whose only state is a path string, which can be set but has no
 * getter.
 */
package com.brivinex.anima.core.support;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 375723521649040106L;
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
