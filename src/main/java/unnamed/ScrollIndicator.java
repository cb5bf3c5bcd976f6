/*
 * Groups a list's fast-scroll thumb and track drawables with the view they belong to. All three
 * fields are final and set once in the constructor.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Fast-scroll indicator of a list. */
public final class ScrollIndicator {
    public final Drawable thumbDrawable;
    public final Drawable trackDrawable;
    public final View hostView;

    public ScrollIndicator(Drawable thumbDrawable, Drawable trackDrawable, View hostView) {
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.hostView = hostView;
    }
}
