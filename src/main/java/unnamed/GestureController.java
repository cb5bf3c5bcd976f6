package unnamed;

import android.graphics.PointF;

/** Zooms the map for a long press. */
public interface GestureController {
    void handleLongPress(boolean zoomIn, PointF focalPoint, boolean runImmediately);
}
