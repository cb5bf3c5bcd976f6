package unnamed;

import android.content.Context;

import java.util.Map;

/** One per process, shared by all location clients. */
public final class SharedStore {
   public static SharedStore instance;

   public final byte kind;
   public Map primaryMap;
   public Map secondaryMap;
   public Context context;

   public SharedStore(byte kind) {
      this.kind = kind;
   }
}
