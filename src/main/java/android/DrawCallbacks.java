/*
 * Holds a callback interface for drawing a list of paths with a paint.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class DrawCallbacks {

    public interface PathDrawer {

        void draw(Canvas canvas, Paint paint, List<Path> paths);

    }

}
