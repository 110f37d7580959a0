/*
 * Moves up to two crop edges for a drag by letting each clamp its own position to the touch within
 * bounds; a null edge is skipped, which EdgeFitter relies on.
 */
package android;

import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.brivinex.beauty.crop.Edge;

public class EdgePair {

    private Edge edge1;
    private Edge edge2;

    public EdgePair(Edge edge1, Edge edge2) {
        this.edge1 = edge1;
        this.edge2 = edge2;
    }

    public void moveEdges(float touchX, float touchY, @NonNull RectF bounds) {
        if (edge1 != null) {
            edge1.clampPosition(touchX, touchY, bounds);
        }
        if (edge2 != null) {
            edge2.clampPosition(touchX, touchY, bounds);
        }
    }
}
