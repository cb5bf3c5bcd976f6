/*
 * Saves a route field's text to the settings after every edit, choosing the key by kind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps a route field's text in its setting, picked by kind. */
public final class PrefTextWatcher implements TextWatcher {
   public final byte kind;

   public PrefTextWatcher(byte kind) {
      this.kind = kind;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
      // Kind 0 maps to route_start and kind 1 to route_end; any other kind, such as 2, maps to
      // route_speed.
      String key = kind == 0 ? "route_start" : kind == 1 ? "route_end" : "route_speed";
      // The raw text is stored as typed, with no trimming or parsing.
      Prefs.preferences().edit().putString(key, s.toString()).apply();
   }
}
