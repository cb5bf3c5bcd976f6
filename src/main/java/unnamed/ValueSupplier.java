package unnamed;

/**
 * A function with no arguments that makes a value. Lazy values, view-model producers and the
 * activity's lazy initialisers all use it.
 */
@FunctionalInterface
public interface ValueSupplier {
   Object create();
}
