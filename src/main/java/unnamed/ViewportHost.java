package unnamed;

import android.graphics.RectF;

/**
 * Holds the map viewport; a long press on the keys lands at its centre.
 */
public final class ViewportHost {
    public final RectF viewport;

    public ViewportHost(RectF viewport) {
        this.viewport = viewport;
    }
}
