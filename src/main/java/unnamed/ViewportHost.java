/*
 * Holds one map viewport rectangle, set once at construction.
 */
package unnamed;

import android.graphics.RectF;

/** Holds the map viewport. */
public final class ViewportHost {
    public final RectF viewport;

    public ViewportHost(RectF viewport) {
        this.viewport = viewport;
    }
}
