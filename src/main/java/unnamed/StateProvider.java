package unnamed;

import android.os.Bundle;

import io.github.syedtahseen.geohook.ui.MapActivity;

/** The compat layer's saved-state provider for the map screen. */
public final class StateProvider {
   public final MapActivity activity;

   public StateProvider(MapActivity activity) {
      this.activity = activity;
   }

   public Bundle saveState() {
      return new Bundle();
   }
}
