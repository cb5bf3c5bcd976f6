package unnamed;

/** A function with no arguments that makes a value. */
@FunctionalInterface
public interface ValueSupplier {
   Object create();
}
