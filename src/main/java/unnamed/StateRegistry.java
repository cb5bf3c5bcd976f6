/*
 * Keeps saved-state providers by key; registering the same key twice throws. saveState writes each
 * provider's bundle into the outgoing Bundle under its key, in registration order, because the map
 * is a LinkedHashMap.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** State providers by key. */
public final class StateRegistry {
   private final Map<String, StateProvider> providers = new LinkedHashMap<>();

   public void registerProvider(String key, StateProvider provider) {
      if (this.providers.containsKey(key)) {
         throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
      }
      this.providers.put(key, provider);
   }

   public void saveState(Bundle outState) {
      for (Map.Entry<String, StateProvider> entry : this.providers.entrySet()) {
         outState.putBundle(entry.getKey(), entry.getValue().saveState());
      }
   }
}
