/*
 * Supplier chosen by kind. Kind 0 yields a model factory that builds a class through its
 * no-argument constructor, kind 1 yields a new MapHolder, and any other kind throws.
 */
package unnamed;

/** Makes values that need nothing from outside. */
public final class DefaultFactory implements ValueSupplier {
   public final byte kind;

   public DefaultFactory(byte kind) {
      this.kind = kind;
   }

   @Override
   public Object create() {
      switch (this.kind) {
         case 0:
            return (ModelFactory) DefaultFactory::newInstance;
         case 1:
            return new MapHolder();
         default:
            throw new IllegalStateException("Unknown kind " + this.kind);
      }
   }

   private static Object newInstance(KClassRef cls, Extras extras) {
      try {
         // Reflection failures, such as a class with no no-argument constructor, are wrapped in a
         // RuntimeException that names the class.
         return cls.javaClass.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException("Cannot create an instance of " + cls.javaClass, e);
      }
   }
}
