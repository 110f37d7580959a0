/*
 * Selectable image type for text scenes that adds nothing beyond its own serial version.
 */
package com.brivinex.anima.core.textsc;

import com.brivinex.anima.core.support.SelectableImage;

public class TextSceneImage extends SelectableImage {
    private static final long serialVersionUID = 709504134669451281L;
}
