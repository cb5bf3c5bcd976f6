/*
 * Saves this listener's map type under map_type in the app settings, then asks the activity to
 * update its map type.
 */
package unnamed;

import android.view.View;

/** A map-type label. */
public final class MapTypeClickListener implements View.OnClickListener {
   public final int type;
   public final MainActivityBase activity;

   public MapTypeClickListener(int type, MainActivityBase activity) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
      // once, so any read of map_type right after already sees it.
      Prefs.preferences().edit().putInt("map_type", type).apply();
      activity.updateMapType();
   }
}
