/*
 * Maps keys to view models under the store's own lock. Models that are replaced or cleared are
 * closed afterwards if they are AutoCloseable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps an activity's view models by key. */
public final class ModelStore {
   private final Map<String, Object> models = new HashMap<>();

   public synchronized Object get(String key) {
      return this.models.get(key);
   }

   public void put(String key, Object model) {
      Object old;
      synchronized (this) {
         old = this.models.put(key, model);
      }
      // Putting the same model again under its key does not close it; only a different model that
      // gets displaced is closed.
      if (old != null && old != model) {
         close(old);
      }
   }

   public void clear() {
      List<Object> old;
      // Values are copied and the map emptied under the lock, and the closing happens afterwards,
      // so close calls run without the lock held.
      synchronized (this) {
         old = new ArrayList<>(this.models.values());
         this.models.clear();
      }
      for (Object model : old) {
         close(model);
      }
   }

   private static void close(Object model) {
      if (model instanceof AutoCloseable) {
         try {
            ((AutoCloseable) model).close();
         } catch (Exception e) {
            // A failing close is rethrown unchecked; inside clear, this stops the models after it
            // from being closed.
            throw new RuntimeException(e);
         }
      }
   }
}
