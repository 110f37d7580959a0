package android;

import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.brivinex.beauty.crop.Edge;

/**
 * Moves the whole crop window rather than one side. Passing two null edges to EdgePair leaves the
 * inherited per-edge logic idle, and moveEdges recentres the shared Edge positions on the touch
 * while keeping width and height.
 */
public class EdgeFitter extends EdgePair {
    public EdgeFitter() {
        super(null, null);
    }

    @Override
    public void moveEdges(float touchX, float touchY, @NonNull RectF bounds) {
        float inX = (Edge.LEFT.getPosition() + Edge.RIGHT.getPosition()) / 2;
        float inY = (Edge.TOP.getPosition() + Edge.BOTTOM.getPosition()) / 2;
        float offsetX = touchX - inX;
        float offsetY = touchY - inY;
        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);
        // Only one side per axis is pulled back, and the opposite side shifts by the same amount
        // so the size is kept. Example: left 10, right 50 and touch x 20 shift both by -10 to 0
        // and 40. If LEFT reports itself outside a bounds.left of 5, it goes to 5 and the right
        // edge moves by +5 to 45.
        if (Edge.LEFT.isOutside(bounds)) {
            float leltPosition = Edge.LEFT.getPosition();
            Edge.LEFT.setPosition(bounds.left);
            Edge.RIGHT.offset(Edge.LEFT.getPosition() - leltPosition);
        } else if (Edge.RIGHT.isOutside(bounds)) {
            float rightPosition = Edge.RIGHT.getPosition();
            Edge.RIGHT.setPosition(bounds.right);
            Edge.LEFT.offset(Edge.RIGHT.getPosition() - rightPosition);
        }

        if (Edge.TOP.isOutside(bounds)) {
            float topPosition = Edge.TOP.getPosition();
            Edge.TOP.setPosition(bounds.top);
            Edge.BOTTOM.offset(Edge.TOP.getPosition() - topPosition);
        } else if (Edge.BOTTOM.isOutside(bounds)) {
            float bottomPosition = Edge.BOTTOM.getPosition();
            Edge.BOTTOM.setPosition(bounds.bottom);
            Edge.TOP.offset(Edge.BOTTOM.getPosition() - bottomPosition);
        }
    }
}
