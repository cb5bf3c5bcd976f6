/*
 * A delayed action that, unless it has been cancelled, performs a long press at the center of the
 * owner's viewport and then clears the owner's listener.
 */
package unnamed;

import android.graphics.PointF;

public final class LongPressRunnable implements Runnable {
    public final PopupMenuWrapper owner;
    public boolean cancelled;

    public LongPressRunnable(PopupMenuWrapper owner) {
        this.owner = owner;
        this.cancelled = false;
    }

    @Override
    public final void run() {
        // Setting cancelled before the runnable runs turns it into a no-op.
        if (!cancelled) {
            PopupMenuWrapper own = owner;
            // The center is half the width and half the height; for example, a 1080 by 1920
            // viewport gives (540, 960).
            PointF centerPoint = new PointF(((ViewportHost) own.host).viewport.width() / 2f, ((ViewportHost) own.host).viewport.height() / 2f);
            ((GestureController) own.helper).handleLongPress(false, centerPoint, true);
            own.listener = null;
        }
    }
}
