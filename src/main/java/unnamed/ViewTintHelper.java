/*
 * A Runnable that clears any color filter set on the given icon when it runs.
 */
package unnamed;

import android.widget.ImageView;

/** Posted after a copy, picked by kind. */
public final class ViewTintHelper implements Runnable {
   public final ImageView icon;
   public final byte kind;

   public ViewTintHelper(ImageView icon, byte kind) {
      this.icon = icon;
      this.kind = kind;
   }

   @Override
   public final void run() {
      icon.clearColorFilter();
   }
}
