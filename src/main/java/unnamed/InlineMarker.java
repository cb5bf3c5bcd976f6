package unnamed;

/** A small tag object (kind 22 asks the location client for the last known location) and the two precondition failures. */
public final class InlineMarker {
   public final byte kind;

   public InlineMarker(byte kind) {
      this.kind = kind;
   }

   public static void throwState(String message) {
      throw new IllegalStateException(message);
   }

   public static void throwArgument(String message) {
      throw new IllegalArgumentException(message);
   }
}
