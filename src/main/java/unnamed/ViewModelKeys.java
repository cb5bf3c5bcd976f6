package unnamed;

import java.util.Map;

/** Names of the view-model classes the component builds itself. */
public final class ViewModelKeys {
   public final Map<String, Boolean> keys;

   public ViewModelKeys(Map<String, Boolean> keys) {
      this.keys = keys;
   }

   public boolean contains(String className) {
      return Boolean.TRUE.equals(this.keys.get(className));
   }
}
