package unnamed;

import android.widget.CompoundButton;

/** Keeps a route box's state in its setting, picked by kind. */
public final class PrefCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final byte kind;

   public PrefCheckedListener(byte kind) {
      this.kind = kind;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      Prefs.preferences().edit().putBoolean(kind == 0 ? "route_roads" : "route_loop", checked).apply();
   }
}
