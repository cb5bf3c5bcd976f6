package unnamed;

import android.widget.FrameLayout;

/**
 * Binding of the included map layout: the frame the map fragment goes into.
 */
public final class FrameBinding {
   /** A FrameLayout (may be null for a plain token instance). */
   public final Object frame;
   public final byte kind;

   public FrameBinding(FrameLayout frame, byte kind) {
      this.frame = frame;
      this.kind = kind;
   }
}
