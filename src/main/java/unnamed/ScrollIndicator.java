package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Fast-scroll indicator of a list: its thumb and track drawables and the view they are drawn on,
 * so an animator can fade both and redraw the view.
 */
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
