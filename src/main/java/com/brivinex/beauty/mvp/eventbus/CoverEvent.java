/*
 * Event carrying one Cover in a public field that any holder can replace.
 */
package com.brivinex.beauty.mvp.eventbus;

import com.brivinex.beauty.photo.data.Cover;

public class CoverEvent {
    public Cover cover;

    public CoverEvent(Cover cover) {
        this.cover = cover;
    }
}
