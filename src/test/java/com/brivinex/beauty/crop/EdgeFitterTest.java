/*
 * Tests EdgeFitter.moveEdges through the shared positions of the four Edge constants. region
 * writes all four, moveEdges drags the whole region to a touch point inside a frame, and the
 * asserts read the edges back. The positions are static state, so each test sets all four before
 * dragging.
 */
package com.brivinex.beauty.crop;

import static org.junit.Assert.assertEquals;

import android.EdgeFitter;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The de-watermark crop region (job J16) is dragged whole and kept inside the video frame. */
@RunWith(RobolectricTestRunner.class)
public class EdgeFitterTest {

    private static void region(float left, float top, float right, float bottom) {
        Edge.LEFT.setPosition(left);
        Edge.TOP.setPosition(top);
        Edge.RIGHT.setPosition(right);
        Edge.BOTTOM.setPosition(bottom);
    }

    @Test
    public void dragMovesTheRegionCentreToTheTouch() {
        region(100, 100, 300, 200);
        // The 200x100 region is centred on (200,150). Moving its centre to the touch at (250,170)
        // shifts every edge by +50 in x and +20 in y.
        new EdgeFitter().moveEdges(250, 170, new RectF(0, 0, 720, 1280));
        assertEquals(150, Edge.LEFT.getPosition(), 0.01);
        assertEquals(120, Edge.TOP.getPosition(), 0.01);
        assertEquals(350, Edge.RIGHT.getPosition(), 0.01);
        assertEquals(220, Edge.BOTTOM.getPosition(), 0.01);
    }

    @Test
    public void dragPastTheFrameStopsAtItsEdgeKeepingTheSize() {
        region(100, 100, 300, 200);
        // Centring on (10,1270) would give left -90 and bottom 1320. Both lie past the 720x1280
        // frame, so the region is pushed back to left 0 and bottom 1280 and keeps its 200x100
        // size.
        new EdgeFitter().moveEdges(10, 1270, new RectF(0, 0, 720, 1280));
        assertEquals(0, Edge.LEFT.getPosition(), 0.01);
        assertEquals(200, Edge.RIGHT.getPosition(), 0.01);
        assertEquals(1280, Edge.BOTTOM.getPosition(), 0.01);
        assertEquals(1180, Edge.TOP.getPosition(), 0.01);
    }
}
