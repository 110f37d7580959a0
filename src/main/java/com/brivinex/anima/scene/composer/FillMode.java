/*
 * Lists the three ways a fill can be applied: two that keep aspect, and a custom one.
 */
package com.brivinex.anima.scene.composer;

/**
 * 填充模式
 **/
public enum FillMode {
    PRESERVE_ASPECT_FIT,

    PRESERVE_ASPECT_CROP,

    CUSTOM
}
