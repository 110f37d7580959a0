package com.brivinex.beauty.crop;

import android.EdgeFitter;
import android.EdgePair;
import android.graphics.RectF;

/**
 * The part of the crop window a touch grabbed: a corner moves two edges, a side moves one, and
 * CENTER moves the whole window.
 */
public enum CropWindowEdgeSelector {
    TOP_LEFT(new EdgePair(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new EdgePair(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new EdgePair(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new EdgePair(Edge.BOTTOM, Edge.RIGHT)),
    /**
     * A side pairs its edge with null, so only that edge moves.
     */
    LEFT(new EdgePair(Edge.LEFT, null)),
    TOP(new EdgePair(Edge.TOP, null)),
    RIGHT(new EdgePair(Edge.RIGHT, null)),
    BOTTOM(new EdgePair(Edge.BOTTOM, null)),
    CENTER(new EdgeFitter());

    private final EdgePair edgePair;

    /**
     * EdgeFitter is passed here where an EdgePair is expected, so it is one.
     */
    CropWindowEdgeSelector(EdgePair edgePair) {
        this.edgePair = edgePair;
    }

    /**
     * Moves the grabbed edges of the window held in Edge to the touch point, kept inside bounds.
     */
    public void updateCropWindow(float x, float y, RectF bounds) {
        edgePair.moveEdges(x, y, bounds);
    }
}
