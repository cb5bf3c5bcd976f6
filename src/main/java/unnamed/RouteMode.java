package unnamed;

/**
 * How a simulated route travels. The key is what the settings, backups and the route service's
 * "mode" extra store.
 */
public enum RouteMode {
   WALK("walk"),
   BIKE("bike"),
   CAR("car");

   public final String key;

   RouteMode(String key) {
      this.key = key;
   }

   /**
    * Reads a stored key. A missing or unknown key gives CAR, the same fallback getSelectedMode uses.
    */
   public static RouteMode fromKey(String key) {
      for (RouteMode mode : values()) {
         if (mode.key.equals(key)) {
            return mode;
         }
      }
      return CAR;
   }
}
