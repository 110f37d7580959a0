/*
 * Hit-testing for a rectangular crop window. getSelector turns a touch point into the corner, edge
 * or interior it grabbed. calculateOffset then records how far the touch sits from that feature,
 * so later drags can keep the same relative position. Corners take priority over edges, and edges
 * over the interior.
 */
package android;

import android.graphics.PointF;
import android.support.annotation.NonNull;

import com.brivinex.beauty.crop.CropWindowEdgeSelector;

public class CropGeometry {
    private static float distance(float x1, float y1, float x2, float y2) {
        float f1 = x2 - x1;
        float f2 = y2 - y1;
        return (float) Math.sqrt(f1 * f1 + f2 * f2);
    }

    /**
     * Corners are tested first by straight-line distance, and strict less-than keeps the earlier
     * corner on a tie, so a point equidistant from all four picks TOP_LEFT. Edges are tried only
     * if the nearest corner lies beyond targetRadius, in the order top, bottom, left, right, then
     * the interior. A touch outside all of these returns null. Example: l=0, t=0, r=100, b=100,
     * radius 10, touch (50,3): the nearest corner is about 50.1 away, and the top test holds
     * because 0<50<100 and |3-0|<=10, so the result is TOP.
     */
    public static CropWindowEdgeSelector getSelector(float x, float y, float l, float t, float r, float b, float targetRadius) {
        CropWindowEdgeSelector selectedEdge = null;
        float shortestDistance = Float.POSITIVE_INFINITY;

        float distanceToTopLeft = CropGeometry.distance(x, y, l, t);
        if (distanceToTopLeft < shortestDistance) {
            shortestDistance = distanceToTopLeft;
            selectedEdge = CropWindowEdgeSelector.TOP_LEFT;
        }

        float distanceToTopRight = CropGeometry.distance(x, y, r, t);
        if (distanceToTopRight < shortestDistance) {
            shortestDistance = distanceToTopRight;
            selectedEdge = CropWindowEdgeSelector.TOP_RIGHT;
        }

        float distanceToBottomLeft = CropGeometry.distance(x, y, l, b);
        if (distanceToBottomLeft < shortestDistance) {
            shortestDistance = distanceToBottomLeft;
            selectedEdge = CropWindowEdgeSelector.BOTTOM_LEFT;
        }

        float distanceToBottomRight = CropGeometry.distance(x, y, r, b);
        if (distanceToBottomRight < shortestDistance) {
            shortestDistance = distanceToBottomRight;
            selectedEdge = CropWindowEdgeSelector.BOTTOM_RIGHT;
        }

        if (shortestDistance <= targetRadius) {
            return selectedEdge;
        }

        if (isNearHorizontalEdge(x, y, l, r, t, targetRadius)) {
            return CropWindowEdgeSelector.TOP;
        }

        if (isNearHorizontalEdge(x, y, l, r, b, targetRadius)) {
            return CropWindowEdgeSelector.BOTTOM;
        }

        if (isNearVerticalEdge(x, y, l, t, b, targetRadius)) {
            return CropWindowEdgeSelector.LEFT;
        }

        if (isNearVerticalEdge(x, y, r, t, b, targetRadius)) {
            return CropWindowEdgeSelector.RIGHT;
        }

        if (isInsideRect(x, y, l, t, r, b)) {
            return CropWindowEdgeSelector.CENTER;
        }

        return null;
    }

    /**
     * Writes into touchOffsetOut the vector from the touch to the grabbed feature. A corner gives
     * both components, a side gives only the axis it moves along, and CENTER gives the distance to
     * the rectangle's middle. Continuing the TOP example, the offset is (0, 0 - 3) = (0, -3).
     */
    public static void calculateOffset(@NonNull CropWindowEdgeSelector selectedEdge, float x, float y, float l, float t, float r, float b, @NonNull PointF touchOffsetOut) {
        float touchOffsetX = 0;
        float touchOffsetY = 0;
        switch (selectedEdge) {
            case TOP_LEFT:
                touchOffsetX = l - x;
                touchOffsetY = t - y;
                break;
            case TOP_RIGHT:
                touchOffsetX = r - x;
                touchOffsetY = t - y;
                break;
            case BOTTOM_LEFT:
                touchOffsetX = l - x;
                touchOffsetY = b - y;
                break;
            case BOTTOM_RIGHT:
                touchOffsetX = r - x;
                touchOffsetY = b - y;
                break;
            case LEFT:
                touchOffsetX = l - x;
                touchOffsetY = 0;
                break;
            case TOP:
                touchOffsetX = 0;
                touchOffsetY = t - y;
                break;
            case RIGHT:
                touchOffsetX = r - x;
                touchOffsetY = 0;
                break;
            case BOTTOM:
                touchOffsetX = 0;
                touchOffsetY = b - y;
                break;
            case CENTER:
                touchOffsetX = (r + l) / 2 - x;
                touchOffsetY = (t + b) / 2 - y;
                break;
        }
        touchOffsetOut.x = touchOffsetX;
        touchOffsetOut.y = touchOffsetY;
    }

    private static boolean isInsideRect(float x, float y, float l, float t, float r, float b) {
        return x >= l && x <= r && y >= t && y <= b;
    }


    /**
     * Strict bounds on x leave the corner zones to the corner test. The edge is the line y = t,
     * where t is whichever horizontal edge the caller passes.
     */
    private static boolean isNearHorizontalEdge(float x, float y, float l, float r, float t, float targetRadius) {
        return x > l && x < r && Math.abs(y - t) <= targetRadius;
    }

    /**
     * As with the horizontal test, strict bounds on y keep the corner zones out; l is whichever
     * vertical edge the caller passes.
     */
    private static boolean isNearVerticalEdge(float x, float y, float l, float t, float b, float targetRadius) {
        return Math.abs(x - l) <= targetRadius && y > t && y < b;
    }

}
