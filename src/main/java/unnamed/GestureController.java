package unnamed;

import android.graphics.PointF;

/**
 * Zooms the map for a long press: in or out by one step around the focal point, at once or
 * animated.
 */
public interface GestureController {
    void handleLongPress(boolean zoomIn, PointF focalPoint, boolean runImmediately);
}
