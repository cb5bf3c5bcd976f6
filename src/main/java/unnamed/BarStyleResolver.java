package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells whether a system bar sits on a dark theme. */
public final class BarStyleResolver {
   public final byte kind;

   public BarStyleResolver(byte kind) {
      this.kind = kind;
   }

   public boolean isDark(Resources resources) {
      int night = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
      return night == Configuration.UI_MODE_NIGHT_YES;
   }
}
