package unnamed;

import android.widget.FrameLayout;

/** Binding of the included map layout. */
public final class FrameBinding {
   public final Object frame;
   public final byte kind;

   public FrameBinding(FrameLayout frame, byte kind) {
      this.frame = frame;
      this.kind = kind;
   }
}
