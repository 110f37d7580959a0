// Stand-in for ExoMedia ScaleType (com.devbrackets.android.exomedia.core.video.scale, not served
// here): how the video fills the view; without one set it is fitted inside.
package com.devbrackets.android.exomedia.core.video.scale;

/**
 * ExoMedia's ScaleType also has CENTER, CENTER_INSIDE, FIT_CENTER, FIT_XY and NONE; this stub has
 * only CENTER_CROP.
 */
public enum ScaleType {
    CENTER_CROP
}
