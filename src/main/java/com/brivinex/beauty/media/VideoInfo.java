/*
 * Plain Serializable record of a video's name, path, duration and size, built either empty and
 * filled field by field or in one constructor call.
 */
package com.brivinex.beauty.media;

import java.io.Serializable;

public class VideoInfo implements Serializable{
    public String name;
    public String path;
    public long duration;
    public int size;


    public VideoInfo() {

    }

    public VideoInfo(String name, String path, long duration, int size) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

}
