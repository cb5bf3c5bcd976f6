package unnamed;

/**
 * Range helpers.
 */
public final class Ranges {
   /** A leftover flag that is read but not used. */
   public static int initFlag;

   private Ranges() {
   }

   /**
    * The value clamped to [min, max].
    */
   public static int coerceIn(int value, int min, int max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
               + " is less than minimum " + min + ".");
      }
      return value < min ? min : Math.min(value, max);
   }
}
