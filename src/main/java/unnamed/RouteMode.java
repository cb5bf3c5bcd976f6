/*
 * Three ways a route can travel, each with the key that is stored in the settings.
 */
package unnamed;

/** How a simulated route travels. */
public enum RouteMode {
   WALK("walk"),
   BIKE("bike"),
   CAR("car");

   public final String key;

   RouteMode(String key) {
      this.key = key;
   }

   public static RouteMode fromKey(String key) {
      for (RouteMode mode : values()) {
         if (mode.key.equals(key)) {
            return mode;
         }
      }
      // An unknown or null key falls back to CAR; for example, fromKey("boat") returns CAR.
      return CAR;
   }
}
