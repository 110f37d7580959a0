/*
 * Serializable rectangle size that starts at 600 by 600 and exposes no accessors.
 */
package com.brivinex.anima.model;

import java.io.Serializable;

public class CGRect implements Serializable {
    private int width = 600;
    private int height = 600;
}
