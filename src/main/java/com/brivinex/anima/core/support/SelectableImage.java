/*
 * Adds a public selected flag, false by default, to the path-holding serializable image record.
 */
package com.brivinex.anima.core.support;

import java.io.Serializable;

public class SelectableImage extends ImageInfo implements Serializable {
    private static final long serialVersionUID = 5822093425581566936L;
    /**
     * 是否选中
     */
    public boolean selected = false;


}
